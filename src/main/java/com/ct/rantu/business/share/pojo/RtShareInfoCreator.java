/*
 * Parcelable creator for RtShareInfo; it rebuilds an instance through the protected parcel
 * constructor and allocates typed arrays.
 */
package com.ct.rantu.business.share.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RtShareInfoCreator implements Parcelable.Creator<RtShareInfo> {
    @Override
    public RtShareInfo createFromParcel(Parcel source) {
        return new RtShareInfo(source);
    }

    @Override
    public RtShareInfo[] newArray(int size) {
        return new RtShareInfo[size];
    }
}
