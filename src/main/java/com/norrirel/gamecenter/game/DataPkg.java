/*
 * Carries a download URL, an extract path, an int and a long size field, hash-related strings
 * (headMd5, tailCrc), an id and hashSize, and copies them through an Android Parcel field by
 * field. The reads in the Parcel constructor mirror writeToParcel in both order and type.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class DataPkg implements Parcelable {
	public String headMd5;
	public int fileSize;
	public String downloadUrl;

	public String extractPath;

	public String tailCrc;
	public long bigFileSize;
	public int id;
	public int hashSize;

	public static final Parcelable.Creator<DataPkg> CREATOR = new DataPkgCreator();

	public DataPkg() {

	}

	DataPkg(Parcel in) {
		headMd5 = in.readString();
		fileSize = in.readInt();
		downloadUrl = in.readString();
		extractPath = in.readString();
		tailCrc = in.readString();
		// bigFileSize is a long while fileSize is an int, so it is read with readLong. Reading it
		// as an int would misalign id and hashSize.
		bigFileSize = in.readLong();
		id = in.readInt();
		hashSize = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.headMd5);
		dest.writeInt(this.fileSize);
		dest.writeString(this.downloadUrl);
		dest.writeString(this.extractPath);
		dest.writeString(this.tailCrc);
		dest.writeLong(this.bigFileSize);
		dest.writeInt(this.id);
		dest.writeInt(this.hashSize);
	}
}
