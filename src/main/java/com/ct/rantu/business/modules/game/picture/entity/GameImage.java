/*
 * Holds an image's url, thumbnail and pixel size, and writes them to a Parcel.
 */
package com.ct.rantu.business.modules.game.picture.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of a game (homepage Game.gameImgs, PictureItem): address, thumbnail and source size.
 */
public class GameImage implements Parcelable {
    public String url;
    public String thumbnail;
    public int width;
    public int height;

    public GameImage() {
    }

    /**
     * Reads url, thumbnail, width and height in the same order writeToParcel writes them. Changing
     * the order on one side only would shift every field that follows.
     */
    GameImage(Parcel in) {
        url = in.readString();
        thumbnail = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(thumbnail);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<GameImage> CREATOR = new GameImageCreator();
}
