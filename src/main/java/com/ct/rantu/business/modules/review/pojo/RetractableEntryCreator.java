/*
 * Rebuilds a RetractableEntry from a parcel and allocates RetractableEntry arrays for
 * RetractableEntry.CREATOR.
 */
package com.ct.rantu.business.modules.review.pojo;

final class RetractableEntryCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new RetractableEntry(parcel);
    }
    @Override
    public final Object[] newArray(int size) {
        return new RetractableEntry[size];
    }
}
