/*
 * Rebuilds a Review from a parcel and allocates Review arrays for Review.CREATOR.
 */
package com.ct.rantu.business.modules.review.pojo;

final class ReviewCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new Review(parcel);
    }
    @Override
    public final Object[] newArray(int size) {
        return new Review[size];
    }
}
