/*
 * Holds a video's vid, URLs, title, type, view count and duration, and copies them through an
 * Android Parcel in one fixed field order.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class Video implements Parcelable {

	public int viewCount;
	public String vid;

	/**
	 * 预览图地址
	 */
	public String previewImageUrl;
	public String title;
	public int type;
	public String videoUrl;
	public int duration;

	public static final Parcelable.Creator<Video> CREATOR = new VideoCreator();

	public Video() {

	}

	Video(Parcel in) {
		// Reads mirror writeToParcel: int, three strings, int, string, int. Because the types
		// repeat, a misordered read fails silently; for example, swapping the reads of vid and
		// title just exchanges their text.
		viewCount = in.readInt();
		vid = in.readString();
		previewImageUrl = in.readString();
		title = in.readString();
		type = in.readInt();
		videoUrl = in.readString();
		duration = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.viewCount);
		dest.writeString(this.vid);
		dest.writeString(this.previewImageUrl);
		dest.writeString(this.title);
		dest.writeInt(this.type);
		dest.writeString(this.videoUrl);
		dest.writeInt(this.duration);
	}
}
