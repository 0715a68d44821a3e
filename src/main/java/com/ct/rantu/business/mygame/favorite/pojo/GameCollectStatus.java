/*
 * Carries a game id and its collect status as two ints through a Parcel.
 */
package com.ct.rantu.business.mygame.favorite.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏收藏状态
 */
public class GameCollectStatus implements Parcelable {
    public int gameId;
    public int collectStatus;

    public GameCollectStatus() {
    }

    /**
     * Reads gameId and then collectStatus, matching writeToParcel. Swapping either side would
     * exchange the two values.
     */
    GameCollectStatus(Parcel in) {
        gameId = in.readInt();
        collectStatus = in.readInt();
    }

    public static final Creator<GameCollectStatus> CREATOR = new GameCollectStatusCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeInt(collectStatus);
    }
}
