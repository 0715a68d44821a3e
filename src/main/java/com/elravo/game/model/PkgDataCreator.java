/*
 * Turns a Parcel into a PkgData through its Parcel constructor and makes PkgData arrays; PkgInfo's
 * readTypedList reaches it through PkgData.CREATOR.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PkgDataCreator implements Parcelable.Creator {
    PkgDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new PkgData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PkgData[size];
    }
}
