/*
 * Holds package data (versionCode and versionName, id, chId, isDefaultCh, name, downloadUrl, two
 * size fields and hash-related values) and serializes it to an Android Parcel as a flat run of
 * ints, one long and strings. The Parcel constructor and writeToParcel must keep the same twelve
 * entries in the same order.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

//包信息

@TypeKeepRef
public class PkgBase implements Parcelable {
	public int versionCode;
	public int id;
	public int fileSize;
	public String headMd5;
	public int chId;
	public long bigFileSize;
	public String downloadUrl;
	public String name;
	public boolean isDefaultCh;
	public String tailCrc;
	public String versionName;
	public int hashSize;

	public static final Parcelable.Creator<PkgBase> CREATOR = new PkgBaseCreator();

	public PkgBase() {

	}

	PkgBase(Parcel in) {
		versionCode = in.readInt();
		id = in.readInt();
		fileSize = in.readInt();
		headMd5 = in.readString();
		chId = in.readInt();
		// bigFileSize is the only long in the stream. Reading it with readInt would leave four
		// bytes unread and shift downloadUrl and every field after it.
		bigFileSize = in.readLong();
		downloadUrl = in.readString();
		name = in.readString();
		// isDefaultCh is written as 1 or 0, and any nonzero int reads back as true.
		isDefaultCh = (in.readInt() != 0);
		tailCrc = in.readString();
		versionName = in.readString();
		hashSize = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.versionCode);
		dest.writeInt(this.id);
		dest.writeInt(this.fileSize);
		dest.writeString(this.headMd5);
		dest.writeInt(this.chId);
		dest.writeLong(this.bigFileSize);
		dest.writeString(this.downloadUrl);
		dest.writeString(this.name);
		dest.writeInt((this.isDefaultCh) ? 1 : 0);
		dest.writeString(this.tailCrc);
		dest.writeString(this.versionName);
		dest.writeInt(this.hashSize);
	}
}
