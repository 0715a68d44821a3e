/*
 * Parcelable creator for InstallGameUIData that rebuilds objects through the parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class InstallGameUIDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new InstallGameUIData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InstallGameUIData[size];
    }
}
