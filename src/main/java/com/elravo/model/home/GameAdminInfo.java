/*
 * Holds image, color and display-type settings for a game and moves them across Android Parcels,
 * reading the six fields in exactly the order writeToParcel writes them.
 */
package com.elravo.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class GameAdminInfo implements Parcelable {

    public String gameZoneImg;

    public String gamePosterImg4VersionB;

    public int posterImgBShowType;

    public int showType;

    public String gamePosterImg;

    public String gameZoneColor;

    public GameAdminInfo() {
    }

    /**
     * Package-private so that only the Creator builds instances from a Parcel; a new field must be
     * added at the same position here and in writeToParcel, or every later value is read from the
     * wrong offset.
     */
    GameAdminInfo(final Parcel in) {
        gameZoneImg = in.readString();
        gamePosterImg4VersionB = in.readString();
        posterImgBShowType = in.readInt();
        showType = in.readInt();
        gamePosterImg = in.readString();
        gameZoneColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(gameZoneImg);
        dest.writeString(gamePosterImg4VersionB);
        dest.writeInt(posterImgBShowType);
        dest.writeInt(showType);
        dest.writeString(gamePosterImg);
        dest.writeString(gameZoneColor);
    }

    public static final Parcelable.Creator<GameAdminInfo> CREATOR = new GameAdminInfoCreator();

}
