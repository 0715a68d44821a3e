/*
 * Parcelable.Creator behind Equipment.CREATOR. It rebuilds an item through Equipment's parcel
 * constructor and allocates typed arrays.
 */
package com.ct.rantu.business.modules.user.pojo;

import android.os.Parcel;

final class EquipmentCreator implements android.os.Parcelable.Creator<Equipment> {
    EquipmentCreator() {
    }

    @Override
    public final Equipment createFromParcel(Parcel source) {
        return new Equipment(source);
    }

    @Override
    public final Equipment[] newArray(int size) {
        return new Equipment[size];
    }
}
