/*
 * Holds an image's url, thumbnail, height and width, and copies them through an Android Parcel
 * field by field.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class Image implements Parcelable {

	public int height;
	public String thumbnail;
	public int width;
	public String url;

	public static final Parcelable.Creator<Image> CREATOR = new ImageCreator();

	public Image() {

	}

	Image(Parcel in) {
		// Reads follow the write order int, string, int, string. height comes before width, so
		// swapping them on only one side silently transposes the dimensions.
		height = in.readInt();
		thumbnail = in.readString();
		width = in.readInt();
		url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.height);
		dest.writeString(this.thumbnail);
		dest.writeInt(this.width);
		dest.writeString(this.url);
	}
}
