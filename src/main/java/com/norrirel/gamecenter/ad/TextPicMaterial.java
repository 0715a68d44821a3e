/*
 * Carries one record of text, image and link strings, numeric ids, two long time values, a nested
 * SimpleGameInfo and a nested Video, and copies it through an Android Parcel. writeToParcel
 * flattens the fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. Nothing else ties stream positions to fields, so a change made on one side alone
 * shifts every later read.
 */
package com.norrirel.gamecenter.ad;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import com.norrirel.gamecenter.game.SimpleGameInfo;
import com.norrirel.gamecenter.game.Video;

@TypeKeepRef
public class TextPicMaterial implements Parcelable {
	public String p10;
	public String p5;
	public String p6;
	public long modifyTime;
	public String p4;
	public String p1;
	public int admId;
	public SimpleGameInfo simpleGameInfo;
	public int admType;
	public int gameId;
	public String imageUrl;
	public String p3;
	public long onlineTime;
	public String p9;
	public String p7;
	public String p8;
	public String p2;
	public String adWord;
	public String url;
	public String remark;
	public int adpId;
	public Video gameVideo;

	public static final Parcelable.Creator<TextPicMaterial> CREATOR = new TextPicMaterialCreator();

	public TextPicMaterial() {

	}

	/**
	 * Package-private, so only code in this package can build an instance from a Parcel. Each read
	 * must match the type and position of its write; for example, modifyTime is the fourth entry,
	 * a long that comes after three strings.
	 */
	TextPicMaterial(Parcel in) {
		p10 = in.readString();
		p5 = in.readString();
		p6 = in.readString();
		modifyTime = in.readLong();
		p4 = in.readString();
		p1 = in.readString();
		admId = in.readInt();
		// Passing the nested type's class loader lets readParcelable resolve SimpleGameInfo, and a
		// null written by writeParcelable reads back as null.
		simpleGameInfo = (SimpleGameInfo) in.readParcelable(SimpleGameInfo.class.getClassLoader());
		admType = in.readInt();
		gameId = in.readInt();
		imageUrl = in.readString();
		p3 = in.readString();
		onlineTime = in.readLong();
		p9 = in.readString();
		p7 = in.readString();
		p8 = in.readString();
		p2 = in.readString();
		adWord = in.readString();
		url = in.readString();
		remark = in.readString();
		adpId = in.readInt();
		gameVideo = (Video) in.readParcelable(Video.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.p10);
		dest.writeString(this.p5);
		dest.writeString(this.p6);
		dest.writeLong(this.modifyTime);
		dest.writeString(this.p4);
		dest.writeString(this.p1);
		dest.writeInt(this.admId);
		dest.writeParcelable(this.simpleGameInfo, flags);
		dest.writeInt(this.admType);
		dest.writeInt(this.gameId);
		dest.writeString(this.imageUrl);
		dest.writeString(this.p3);
		dest.writeLong(this.onlineTime);
		dest.writeString(this.p9);
		dest.writeString(this.p7);
		dest.writeString(this.p8);
		dest.writeString(this.p2);
		dest.writeString(this.adWord);
		dest.writeString(this.url);
		dest.writeString(this.remark);
		dest.writeInt(this.adpId);
		dest.writeParcelable(this.gameVideo, flags);
	}
}
