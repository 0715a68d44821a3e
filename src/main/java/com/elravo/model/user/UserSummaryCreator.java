/*
 * Parcelable factory used through UserSummary.CREATOR: rebuilds one summary from a Parcel or
 * allocates a typed array.
 */
package com.elravo.model.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserSummaryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return new UserSummary(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new UserSummary[size];
    }
}
