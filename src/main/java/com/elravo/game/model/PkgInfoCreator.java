/*
 * Builds PkgInfo objects from a Parcel, each of which then reads its PkgBase and its PkgData list,
 * and allocates PkgInfo arrays.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PkgInfoCreator implements Parcelable.Creator {
    PkgInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new PkgInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PkgInfo[size];
    }
}
