/*
 * Parcelable creator for DownloadStatData that rebuilds objects through its parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadStatDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new DownloadStatData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownloadStatData[size];
    }
}
