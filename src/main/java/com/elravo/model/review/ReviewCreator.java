/*
 * Parcelable factory that rebuilds a Review through its Parcel constructor and allocates Review
 * arrays of the requested size.
 */
package com.elravo.model.review;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return new Review(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new Review[size];
    }
}
