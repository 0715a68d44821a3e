/*
 * Rebuilds GetSummaryRequest.Data from a Parcel using its package-private constructor, which reads
 * back the single ucid value, and allocates typed arrays.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetSummaryDataCreator implements Parcelable.Creator<GetSummaryRequest.Data> {

    @Override
    public final GetSummaryRequest.Data createFromParcel(Parcel source) {
        return new GetSummaryRequest.Data(source);
    }

    @Override
    public final GetSummaryRequest.Data[] newArray(int size) {
        return new GetSummaryRequest.Data[size];
    }
}
