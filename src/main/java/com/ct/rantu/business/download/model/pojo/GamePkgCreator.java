/*
 * Parcelable creator for GamePkg that rebuilds objects through the parcel constructor and
 * allocates typed arrays of the given size.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GamePkgCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new GamePkg(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GamePkg[size];
    }
}
