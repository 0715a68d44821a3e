/*
 * Parcelable.Creator behind UserDetail.CREATOR. It rebuilds a detail through UserDetail's parcel
 * constructor and allocates typed arrays.
 */
package com.ct.rantu.business.modules.user.pojo;

import android.os.Parcel;

final class UserDetailCreator implements android.os.Parcelable.Creator<UserDetail> {
    UserDetailCreator() {
    }

    @Override
    public final UserDetail createFromParcel(Parcel source) {
        return new UserDetail(source);
    }

    @Override
    public final UserDetail[] newArray(int size) {
        return new UserDetail[size];
    }
}
