/*
 * Parcel creator behind ParseInfoRequest.Data.CREATOR: createFromParcel rebuilds a Data through
 * its Parcel constructor, and newArray returns a typed array whose slots start null.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

final class ParseInfoDataCreator implements Parcelable.Creator {

    @Override
    public final ParseInfoRequest.Data createFromParcel(Parcel parcel) {
        return new ParseInfoRequest.Data(parcel);
    }

    @Override
    public final ParseInfoRequest.Data[] newArray(int size) {
        return new ParseInfoRequest.Data[size];
    }
}
