/*
 * Rebuilds CheckSummaryRequest.Data objects from a Parcel by calling its package-private Parcel
 * constructor, and makes typed Data arrays for unparcelling arrays of them.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckSummaryDataCreator implements Parcelable.Creator<CheckSummaryRequest.Data> {

    @Override
    public final CheckSummaryRequest.Data createFromParcel(Parcel source) {
        return new CheckSummaryRequest.Data(source);
    }

    @Override
    public final CheckSummaryRequest.Data[] newArray(int size) {
        return new CheckSummaryRequest.Data[size];
    }
}
