/*
 * Rebuilds a ReviewTag from a parcel and allocates ReviewTag arrays for the parceling framework.
 */
package com.ct.rantu.business.modules.review.pojo;

final class ReviewTagCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new ReviewTag(parcel);
    }
    @Override
    public final Object[] newArray(int size) {
        return new ReviewTag[size];
    }
}
