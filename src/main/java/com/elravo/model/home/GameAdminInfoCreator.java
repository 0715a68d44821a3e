/*
 * Parcelable factory used through GameAdminInfo.CREATOR: builds one object from a Parcel or
 * allocates an empty typed array.
 */
package com.elravo.model.home;

import android.os.Parcel;
import android.os.Parcelable;

final class GameAdminInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return new GameAdminInfo(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new GameAdminInfo[size];
    }
}
