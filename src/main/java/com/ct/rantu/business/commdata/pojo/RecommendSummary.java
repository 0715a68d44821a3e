/*
 * Parcelable recommendation summary. The parcel carries rateMapName, recommendRate and
 * attitudeCount, and CREATOR rebuilds them through RecommendSummaryCreator.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendSummary implements Parcelable {

    public String rateMapName;
    /**
     * 游戏推荐值
     */
    public int recommendRate;
    public int attitudeCount;
    /**
     * 好评数
     */
    public int recommendCount;

    public RecommendSummary() {
    }

    /**
     * The order must stay string, int, int to match writeToParcel. A mismatch would misread every
     * value that follows.
     */
    protected RecommendSummary(Parcel in) {
        rateMapName = in.readString();
        recommendRate = in.readInt();
        attitudeCount = in.readInt();
    }

    public static final Creator<RecommendSummary> CREATOR = new RecommendSummaryCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rateMapName);
        dest.writeInt(recommendRate);
        dest.writeInt(attitudeCount);
    }
}
