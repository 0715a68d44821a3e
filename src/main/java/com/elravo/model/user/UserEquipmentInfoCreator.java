/*
 * Parcelable factory used through UserEquipmentInfo.CREATOR, and by typed-list reads, to rebuild
 * items or allocate arrays.
 */
package com.elravo.model.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserEquipmentInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return new UserEquipmentInfo(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new UserEquipmentInfo[size];
    }
}
