/*
 * Holds a user's profile fields and parcels them so they can be passed between Android components,
 * with CREATOR rebuilding an instance through the package-private Parcel constructor.
 */
package cn.uc.g.sns.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class User implements Parcelable {

    public int gender;

    public String name;

    public long ucid;

    public int biggieFlag;

    public String avatar;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User[] newArray(int size) {
            return new User[size];
        }

        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is gender, name, ucid, biggieFlag, avatar, and it must match the reads in
        // the Parcel constructor. UserInfo writes the same fields in a different order, so the two
        // parcels are not interchangeable.
        dest.writeInt(gender);
        dest.writeString(name);
        dest.writeLong(ucid);
        dest.writeInt(biggieFlag);
        dest.writeString(avatar);
    }

    User(Parcel source) {
        gender = source.readInt();
        name = source.readString();
        ucid = source.readLong();
        biggieFlag = source.readInt();
        avatar = source.readString();
    }

    public User() {
    }

}
