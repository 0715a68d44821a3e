/*
 * Rebuilds GetSummaryResponse.ResponseData from a Parcel through its package-private constructor,
 * which reads five fields in write order. It also allocates typed arrays of that class.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetSummaryResponseDataCreator implements Parcelable.Creator<GetSummaryResponse.ResponseData> {

    @Override
    public final GetSummaryResponse.ResponseData createFromParcel(Parcel source) {
        return new GetSummaryResponse.ResponseData(source);
    }

    @Override
    public final GetSummaryResponse.ResponseData[] newArray(int size) {
        return new GetSummaryResponse.ResponseData[size];
    }
}
