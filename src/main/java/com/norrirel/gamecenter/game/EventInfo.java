/*
 * Carries a name, a type and two long time values, and copies them through an Android Parcel. The
 * constructor reads string, long, long, string in exactly the order writeToParcel writes them, so
 * reordering one side corrupts every later field.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class EventInfo implements Parcelable {

	public String name;
	public long startTime;
	public long publishTime;
	public String type;
	public static final Parcelable.Creator<EventInfo> CREATOR = new EventInfoCreator();

	public EventInfo() {

	}

	EventInfo(Parcel in) {
		name = in.readString();
		startTime = in.readLong();
		publishTime = in.readLong();
		type = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeLong(this.startTime);
		dest.writeLong(this.publishTime);
		dest.writeString(this.type);
	}
}
