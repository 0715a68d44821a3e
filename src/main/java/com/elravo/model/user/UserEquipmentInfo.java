/*
 * Holds one equipment item owned by a user, with its style and time values, and round-trips the
 * seven fields through a Parcel in declaration order.
 */
package com.elravo.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class UserEquipmentInfo implements Parcelable {

    public String description;

    public long obtainTime;

    public int type;

    public String name;

    public int styleType;

    public long id;

    public String styleImgUrl;

    public UserEquipmentInfo() {
    }

    /**
     * Package-private and reached only through CREATOR; any new field must be read here at the
     * same position it is written in writeToParcel.
     */
    UserEquipmentInfo(final Parcel in) {
        description = in.readString();
        obtainTime = in.readLong();
        type = in.readInt();
        name = in.readString();
        styleType = in.readInt();
        id = in.readLong();
        styleImgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(description);
        dest.writeLong(obtainTime);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(styleType);
        dest.writeLong(id);
        dest.writeString(styleImgUrl);
    }

    public static final Parcelable.Creator<UserEquipmentInfo> CREATOR = new UserEquipmentInfoCreator();

}
