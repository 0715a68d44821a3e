/*
 * Rebuilds GetDetailResponse.ResponseDataSummary from a Parcel. ResponseData's readParcelable
 * finds this class through the CREATOR field once the class loader resolves the summary class.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailSummaryCreator implements Parcelable.Creator<GetDetailResponse.ResponseDataSummary> {

    @Override
    public final GetDetailResponse.ResponseDataSummary createFromParcel(Parcel source) {
        return new GetDetailResponse.ResponseDataSummary(source);
    }

    @Override
    public final GetDetailResponse.ResponseDataSummary[] newArray(int size) {
        return new GetDetailResponse.ResponseDataSummary[size];
    }
}
