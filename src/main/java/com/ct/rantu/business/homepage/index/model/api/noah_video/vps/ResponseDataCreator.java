/*
 * Creator registered as ResponseData.CREATOR; createFromParcel rebuilds the whole data tree,
 * including poster and video lists, through ResponseData's Parcel constructor, and newArray sizes
 * a typed array.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataCreator implements Parcelable.Creator {

    @Override
    public final ParseInfoResponse.ResponseData createFromParcel(Parcel parcel) {
        return new ParseInfoResponse.ResponseData(parcel);
    }

    @Override
    public final ParseInfoResponse.ResponseData[] newArray(int size) {
        return new ParseInfoResponse.ResponseData[size];
    }
}
