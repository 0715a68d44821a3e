/*
 * Parcelable holder for a game category's numbered condition strings, plus its id and its create
 * and modify times. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. Neither list follows field names or numbering, so any field that is added or moved
 * must change both methods at the same position.
 */
package com.solbevex.youku.category;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class ClGameCategoryConditionInfo implements Parcelable {

	public String condition2;
	public long modifyTime;
	public String condition6;
	public String condition4;
	public String condition7;
	public String condition5;
	public int cateId;
	public long createTime;
	public String condition3;
	public String condition1;
	
	public ClGameCategoryConditionInfo() {
		
	}
	
	/**
	 * Reads in write order: a string, a long, four strings, an int, a long, then two strings.
	 */
	ClGameCategoryConditionInfo(Parcel source) {
		condition2 = source.readString();
		modifyTime = source.readLong();
		condition6 = source.readString();
		condition4 = source.readString();
		condition7 = source.readString();
		condition5 = source.readString();
		cateId = source.readInt();
		createTime = source.readLong();
		condition3 = source.readString();
		condition1 = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(condition2);
		dest.writeLong(modifyTime);
		dest.writeString(condition6);
		dest.writeString(condition4);
		dest.writeString(condition7);
		dest.writeString(condition5);
		dest.writeInt(cateId);
		dest.writeLong(createTime);
		dest.writeString(condition3);
		dest.writeString(condition1);
	}
	
	public static final Creator<ClGameCategoryConditionInfo> CREATOR = new ConditionInfoCreator();

}
