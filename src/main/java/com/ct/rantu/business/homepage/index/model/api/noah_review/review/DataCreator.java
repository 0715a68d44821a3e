package com.ct.rantu.business.homepage.index.model.api.noah_review.review;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Calls Data' package-private parcel constructor, so this creator must stay in this
 * package.
 */
final class DataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new GetHomeHotestReviewInfoRequest.Data(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the requested size with every slot null.
        return new GetHomeHotestReviewInfoRequest.Data[size];
    }
}
