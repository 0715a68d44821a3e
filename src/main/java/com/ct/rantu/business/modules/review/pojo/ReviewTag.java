package com.ct.rantu.business.modules.review.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of a review (Review.tagInfoList). Nothing in this code reads a tag's fields, so it carries
 * none; it travels in parcels through ReviewTagCreator.
 */
public class ReviewTag implements Parcelable {

    public ReviewTag() {
    }

    ReviewTag(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ReviewTag> CREATOR = new ReviewTagCreator();
}
