/*
 * Parcelable factory used through DeveloperInfo.CREATOR: rebuilds one record from a Parcel or
 * allocates a typed array.
 */
package com.elravo.model.review;

import android.os.Parcel;
import android.os.Parcelable;

final class DeveloperInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return new DeveloperInfo(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new DeveloperInfo[size];
    }
}
