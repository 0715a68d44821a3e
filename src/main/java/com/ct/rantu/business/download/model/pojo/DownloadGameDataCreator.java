/*
 * Parcelable creator for DownloadGameData that rebuilds each object through its parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadGameDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new DownloadGameData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownloadGameData[size];
    }
}
