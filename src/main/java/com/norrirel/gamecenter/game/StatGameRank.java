/*
 * Holds four integer statistics and copies them through an Android Parcel as four ints, written
 * and read in the same order. Because all four share one type, reordering only one side swaps
 * values without raising any error.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class StatGameRank implements Parcelable {

	public int downstatTotal;
	public int raise;
	public int bucket;
	public int daysHold;

	public static final Parcelable.Creator<StatGameRank> CREATOR = new StatGameRankCreator();

	public StatGameRank() {

	}

	StatGameRank(Parcel in) {
		downstatTotal = in.readInt();
		raise = in.readInt();
		bucket = in.readInt();
		daysHold = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.downstatTotal);
		dest.writeInt(this.raise);
		dest.writeInt(this.bucket);
		dest.writeInt(this.daysHold);
	}
}
