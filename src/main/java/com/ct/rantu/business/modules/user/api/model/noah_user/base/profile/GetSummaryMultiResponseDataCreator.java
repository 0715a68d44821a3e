/*
 * Rebuilds GetSummaryMultiResponse.ResponseData from a Parcel; its package-private constructor
 * then reads the typed list of entries. newArray returns a ResponseData array of the given size.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetSummaryMultiResponseDataCreator implements Parcelable.Creator<GetSummaryMultiResponse.ResponseData> {

    @Override
    public final GetSummaryMultiResponse.ResponseData createFromParcel(Parcel source) {
        return new GetSummaryMultiResponse.ResponseData(source);
    }

    @Override
    public final GetSummaryMultiResponse.ResponseData[] newArray(int size) {
        return new GetSummaryMultiResponse.ResponseData[size];
    }
}
