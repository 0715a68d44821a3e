/*
 * Turns a Parcel back into CheckSummaryResponse.ResponseDataSummary through its package-private
 * constructor. ResponseData's readParcelable reaches this class through the CREATOR field, and
 * newArray sizes typed arrays.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckSummarySummaryCreator implements Parcelable.Creator<CheckSummaryResponse.ResponseDataSummary> {

    @Override
    public final CheckSummaryResponse.ResponseDataSummary createFromParcel(Parcel source) {
        return new CheckSummaryResponse.ResponseDataSummary(source);
    }

    @Override
    public final CheckSummaryResponse.ResponseDataSummary[] newArray(int size) {
        return new CheckSummaryResponse.ResponseDataSummary[size];
    }
}
