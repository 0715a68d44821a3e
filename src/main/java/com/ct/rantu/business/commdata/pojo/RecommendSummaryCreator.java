/*
 * Parcelable creator that rebuilds RecommendSummary from a parcel through its protected
 * constructor and allocates RecommendSummary arrays.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendSummaryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new RecommendSummary(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendSummary[size];
    }
}
