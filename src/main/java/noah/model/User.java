/*
 * Parcelable user record with an id, name, sex, interests and avatar. The Parcel constructor reads
 * the fields in the same order that writeToParcel writes them.
 */
package noah.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import java.util.ArrayList;
import java.util.List;

@TypeKeepRef
public class User implements Parcelable {
    public long ucid;
    public String name;
    public int sex;
    /**
     * Starts as an empty list so that the Parcel constructor can fill it through readList, which
     * appends into the list it is given.
     */
    public List<String> interests = new ArrayList<>();
    public Avatar avatar;

    public User() {
    }

    User(Parcel in) {
        // Avatar's class loader lets the nested Parcelable be rebuilt, and a null avatar is
        // written and read back as null.
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        sex = in.readInt();
        ucid = in.readLong();
        name = in.readString();
        in.readList(interests, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(avatar, flags);
        dest.writeInt(sex);
        dest.writeLong(ucid);
        dest.writeString(name);
        dest.writeList(interests);
    }

    public static final Creator<User> CREATOR = new UserCreator();

}
