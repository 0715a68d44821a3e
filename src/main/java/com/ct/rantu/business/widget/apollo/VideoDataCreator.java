/*
 * Parcelable creator for VideoData: rebuilds one instance through VideoData's Parcel constructor
 * and allocates VideoData arrays of the requested size.
 */
package com.ct.rantu.business.widget.apollo;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoDataCreator implements Parcelable.Creator {
    VideoDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoData[i];
    }
}
