/*
 * Recreates RateSummary objects from a Parcel through their Parcel constructor, and makes
 * RateSummary arrays of the requested size.
 */
package com.elravo.model.game;

import android.os.Parcel;
import android.os.Parcelable;

final class RateSummaryCreator implements Parcelable.Creator {
    RateSummaryCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new RateSummary(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RateSummary[size];
    }
}
