/*
 * Holds basic game fields, including a nested Category, and serializes them to and from an Android
 * Parcel by hand. writeToParcel and the Parcel constructor list the eleven fields in the same
 * order. That order is all that links stream positions to fields, so both methods must be edited
 * together.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

//base信息

@TypeKeepRef
public class BaseInfo implements Parcelable {

	public int gameId;
	public String gameName;
	public String gameIcon;
	public Category gameCategory;
	public String shortName;
	public boolean isSimple;
	public String instruction;
	public int playType;
	public String serverUrl;
	public int downloadChargeType;
	public String downloadCharge;

	public static final Parcelable.Creator<BaseInfo> CREATOR = new BaseInfoCreator();

	public BaseInfo() {

	}

	BaseInfo(Parcel in) {
		gameId = in.readInt();
		gameName = in.readString();
		gameIcon = in.readString();
		// A null gameCategory is written by writeParcelable and read back as null.
		gameCategory = (Category) in.readParcelable(Category.class.getClassLoader());
		shortName = in.readString();
		// isSimple travels as an int: writeToParcel emits 1 or 0, and any nonzero value reads back
		// as true.
		isSimple = (in.readInt() != 0);
		instruction = in.readString();
		playType = in.readInt();
		serverUrl = in.readString();
		downloadChargeType = in.readInt();
		downloadCharge = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.gameId);
		dest.writeString(this.gameName);
		dest.writeString(this.gameIcon);
		dest.writeParcelable(this.gameCategory, flags);
		dest.writeString(this.shortName);
		dest.writeInt((this.isSimple) ? 1 : 0);
		dest.writeString(this.instruction);
		dest.writeInt(this.playType);
		dest.writeString(this.serverUrl);
		dest.writeInt(this.downloadChargeType);
		dest.writeString(this.downloadCharge);
	}
}
