/*
 * Moves a tag's type, name and id through a Parcel. Reading must follow the write order of int,
 * string, then long, or every later field comes back shifted.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class GameCategoryAndTag implements Parcelable {
    public static final Creator<GameCategoryAndTag> CREATOR = new GameCategoryAndTagCreator();
    public long tagId;
    public String tagName;
    public int tagType;

    public GameCategoryAndTag() {
    }

    GameCategoryAndTag(Parcel source) {
        this.tagType = source.readInt();
        this.tagName = source.readString();
        this.tagId = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tagType);
        dest.writeString(this.tagName);
        // tagId is a long, so writeLong and readLong must stay paired; reading it as an int would
        // take the wrong number of bytes.
        dest.writeLong(this.tagId);
    }
}
