/*
 * Moves a rate summary's map name and three counts through a Parcel: the string goes first, then
 * the ints in the order attitudeCount, recommendRate, recommendCount.
 */
package com.elravo.model.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class RateSummary implements Parcelable {
    public static final Creator<RateSummary> CREATOR = new RateSummaryCreator();
    public int attitudeCount;
    public int recommendCount;
    public int recommendRate;
    public String rateMapName;

    public RateSummary() {
    }

    RateSummary(Parcel source) {
        this.rateMapName = source.readString();
        this.attitudeCount = source.readInt();
        // recommendRate and recommendCount are both ints, so swapping their order in one method
        // would not fail and would only exchange the two values.
        this.recommendRate = source.readInt();
        this.recommendCount = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rateMapName);
        dest.writeInt(this.attitudeCount);
        dest.writeInt(this.recommendRate);
        dest.writeInt(this.recommendCount);
    }
}
