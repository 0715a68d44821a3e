/*
 * Carries the same user profile fields as User but with its own Parcel layout, so an instance can
 * be passed between Android components and rebuilt through CREATOR.
 */
package cn.uc.g.sns.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class UserInfo implements Parcelable {
	/** 用户昵称 */
	public String name;

	/** 所属ucid */
	public long ucid;

	/** 性别 */
	public int gender;

	/** 认证身份 */
	public int biggieFlag;

	/** 用户头像 */
	public String avatar;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}

		@Override
		public UserInfo createFromParcel(Parcel source) {
			return new UserInfo(source);
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as name, ucid, gender, biggieFlag, avatar, and the constructor below
		// reads them in the same sequence. Reordering either side shifts every later read onto the
		// wrong field.
		dest.writeString(name);
		dest.writeLong(ucid);
		dest.writeInt(gender);
		dest.writeInt(biggieFlag);
		dest.writeString(avatar);

	}

	UserInfo(Parcel source) {
		name = source.readString();
		ucid = source.readLong();
		gender = source.readInt();
		biggieFlag = source.readInt();
		avatar = source.readString();
	}

	public UserInfo() {
	}
}
