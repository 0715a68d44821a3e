/*
 * Combines a user's equipment list with a summary record and parcels both, the list first as a
 * typed list and then the summary as a named Parcelable.
 */
package com.elravo.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import java.util.ArrayList;
import java.util.List;

@TypeKeepRef
public class UserDetailInfo implements Parcelable {
    /**
     * Initialized so the Parcel constructor can fill it in place and so writeTypedList has a list
     * to write on new instances.
     */
    public List<UserEquipmentInfo> equipments = new ArrayList<>();

    public UserSummary summary;

    public UserDetailInfo() {
    }

    UserDetailInfo(final Parcel in) {
        // matches writeTypedList in writeToParcel
        in.readTypedList(equipments, UserEquipmentInfo.CREATOR);
        summary = in.readParcelable(UserSummary.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(equipments);
        dest.writeParcelable(summary, flags);
    }

    public static final Parcelable.Creator<UserDetailInfo> CREATOR = new UserDetailInfoCreator();

}
