/*
 * Parcel creator behind RequestReq.CREATOR; Data's constructor reaches it through readParcelable,
 * and createFromParcel hands the Parcel to RequestReq's package-private constructor.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestReqCreator implements Parcelable.Creator {

    @Override
    public final ParseInfoRequest.RequestReq createFromParcel(Parcel parcel) {
        return new ParseInfoRequest.RequestReq(parcel);
    }

    @Override
    public final ParseInfoRequest.RequestReq[] newArray(int size) {
        return new ParseInfoRequest.RequestReq[size];
    }
}
