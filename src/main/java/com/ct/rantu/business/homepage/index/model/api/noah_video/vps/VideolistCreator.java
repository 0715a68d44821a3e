/*
 * Creator for ResponseDataVideolist, used as its CREATOR when ResponseData reads videoList; each
 * call builds one entry via the Parcel constructor, and newArray allocates a typed array of nulls.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

final class VideolistCreator implements Parcelable.Creator {

    @Override
    public final ParseInfoResponse.ResponseDataVideolist createFromParcel(Parcel parcel) {
        return new ParseInfoResponse.ResponseDataVideolist(parcel);
    }

    @Override
    public final ParseInfoResponse.ResponseDataVideolist[] newArray(int size) {
        return new ParseInfoResponse.ResponseDataVideolist[size];
    }
}
