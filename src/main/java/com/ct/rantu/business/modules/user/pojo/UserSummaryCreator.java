/*
 * Parcelable.Creator behind UserSummary.CREATOR. It rebuilds a summary through UserSummary's
 * parcel constructor and allocates typed arrays of the requested size.
 */
package com.ct.rantu.business.modules.user.pojo;

import android.os.Parcel;

final class UserSummaryCreator implements android.os.Parcelable.Creator<UserSummary> {
    UserSummaryCreator() {
    }

    @Override
    public final UserSummary createFromParcel(Parcel source) {
        return new UserSummary(source);
    }

    @Override
    public final UserSummary[] newArray(int size) {
        return new UserSummary[size];
    }
}
