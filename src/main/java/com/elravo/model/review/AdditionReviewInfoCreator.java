/*
 * Factory exposed as AdditionReviewInfo.CREATOR that rebuilds an entry from a Parcel through its
 * package-private constructor and allocates typed arrays.
 */
package com.elravo.model.review;

import android.os.Parcel;
import android.os.Parcelable;

final class AdditionReviewInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return new AdditionReviewInfo(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new AdditionReviewInfo[size];
    }
}
