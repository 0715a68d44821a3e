/*
 * Parcelable factory used through UserDetailInfo.CREATOR: rebuilds one object from a Parcel or
 * allocates a typed array.
 */
package com.elravo.model.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserDetailInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return new UserDetailInfo(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new UserDetailInfo[size];
    }
}
