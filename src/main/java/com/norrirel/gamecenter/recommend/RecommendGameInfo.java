/*
 * Pairs a game summary with three string ids and copies them through a Parcel in one fixed order.
 */
package com.norrirel.gamecenter.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import com.norrirel.gamecenter.game.SimpleGameInfo;

@TypeKeepRef
public class RecommendGameInfo implements Parcelable {

    public SimpleGameInfo simpleGameInfo;

    public String bucketId;

    public String slotId;

    public String recId;

    public static final Parcelable.Creator<RecommendGameInfo> CREATOR = new RecommendGameInfoCreator();

    public RecommendGameInfo() {}

    RecommendGameInfo(Parcel in) {
        // readParcelable uses the class name written by writeParcelable to rebuild the game, and
        // yields null if a null was written.
        simpleGameInfo = in.readParcelable(SimpleGameInfo.class.getClassLoader());
        bucketId = in.readString();
        slotId = in.readString();
        recId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first, ahead of the three strings, because the Parcel constructor reads it
        // first.
        dest.writeParcelable(simpleGameInfo, flags);
        dest.writeString(bucketId);
        dest.writeString(slotId);
        dest.writeString(recId);
    }
}
