/*
 * Parcelable creator for InstallGameData that rebuilds objects through the parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class InstallGameDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new InstallGameData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InstallGameData[size];
    }
}
