/*
 * Holds a user's basic profile values and parcels the five fields in declaration order;
 * UserDetailInfo embeds it as a nested Parcelable.
 */
package com.elravo.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class UserSummary implements Parcelable {
    public int gender;

    public long ucid;

    // 用户头像
    public String avatar;

    public long rtid;

    // 用户昵称
    public String nickName;

    public UserSummary() {
    }

    /**
     * Reads each field with the type it was written with: ints for gender, longs for ucid and
     * rtid, strings for the rest.
     */
    UserSummary(final Parcel in) {
        gender = in.readInt();
        ucid = in.readLong();
        avatar = in.readString();
        rtid = in.readLong();
        nickName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(gender);
        dest.writeLong(ucid);
        dest.writeString(avatar);
        dest.writeLong(rtid);
        dest.writeString(nickName);
    }

    public static final Parcelable.Creator<UserSummary> CREATOR = new UserSummaryCreator();

}
