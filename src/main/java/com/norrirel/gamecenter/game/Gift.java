/*
 * Holds two flags and two counters and copies them through an Android Parcel as four ints.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

//礼包信息

@TypeKeepRef
public class Gift implements Parcelable {

	public boolean hasActivationCode;
	public int newTotal;
	public int total;
	public boolean hasGift;

	public static final Parcelable.Creator<Gift> CREATOR = new GiftCreator();

	public Gift() {

	}

	Gift(Parcel in) {
		// Both booleans travel as ints, 1 for true and 0 for false, and on read any nonzero value
		// counts as true. The order hasActivationCode, newTotal, total, hasGift must match
		// writeToParcel.
		hasActivationCode = (in.readInt() != 0);
		newTotal = in.readInt();
		total = in.readInt();
		hasGift = (in.readInt() != 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt((this.hasActivationCode) ? 1 : 0);
		dest.writeInt(this.newTotal);
		dest.writeInt(this.total);
		dest.writeInt((this.hasGift) ? 1 : 0);
	}
}
