/*
 * Builds PkgBase objects from a Parcel through the Parcel constructor, and allocates PkgBase
 * arrays; PkgBase.CREATOR holds an instance.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PkgBaseCreator implements Parcelable.Creator {
    PkgBaseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new PkgBase(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PkgBase[size];
    }
}
