/*
 * Rebuilds CheckSummaryResponse.ResponseData from a Parcel. It sits in the same package because
 * the Parcel constructor it calls is package-private, and newArray gives a correctly typed array.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckSummaryResponseDataCreator implements Parcelable.Creator<CheckSummaryResponse.ResponseData> {

    @Override
    public final CheckSummaryResponse.ResponseData createFromParcel(Parcel source) {
        return new CheckSummaryResponse.ResponseData(source);
    }

    @Override
    public final CheckSummaryResponse.ResponseData[] newArray(int size) {
        return new CheckSummaryResponse.ResponseData[size];
    }
}
