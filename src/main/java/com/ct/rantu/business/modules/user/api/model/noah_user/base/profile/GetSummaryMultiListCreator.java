/*
 * Builds GetSummaryMultiResponse.ResponseDataList entries from a Parcel. ResponseData hands this
 * creator to readTypedList, so it runs once for each entry in the written list.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetSummaryMultiListCreator implements Parcelable.Creator<GetSummaryMultiResponse.ResponseDataList> {

    @Override
    public final GetSummaryMultiResponse.ResponseDataList createFromParcel(Parcel source) {
        return new GetSummaryMultiResponse.ResponseDataList(source);
    }

    @Override
    public final GetSummaryMultiResponse.ResponseDataList[] newArray(int size) {
        return new GetSummaryMultiResponse.ResponseDataList[size];
    }
}
