/*
 * Creates GetSummaryMultiRequest.Data from a Parcel, where the constructor refills the ucids list,
 * and returns typed Data arrays for array unparcelling.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetSummaryMultiDataCreator implements Parcelable.Creator<GetSummaryMultiRequest.Data> {

    @Override
    public final GetSummaryMultiRequest.Data createFromParcel(Parcel source) {
        return new GetSummaryMultiRequest.Data(source);
    }

    @Override
    public final GetSummaryMultiRequest.Data[] newArray(int size) {
        return new GetSummaryMultiRequest.Data[size];
    }
}
