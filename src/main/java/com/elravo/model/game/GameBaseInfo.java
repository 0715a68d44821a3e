/*
 * Carries a game's category, icon, id, names, type and description through a Parcel. The nested
 * GameCategory is parcelled as its own Parcelable, and the constructor reads every field in
 * writeToParcel's order.
 */
package com.elravo.model.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import com.elravo.game.model.GameCategory;

@TypeKeepRef
public class GameBaseInfo implements Parcelable {
    public static final Creator<GameBaseInfo> CREATOR = new GameBaseInfoCreator();
    public GameCategory gameCategory;
    public String gameIcon;
    public int gameId;
    public String gameName;
    public String gameOriginName;
    public int gameType;
    public String description;

    public GameBaseInfo() {
    }

    GameBaseInfo(Parcel source) {
        // GameCategory's class loader lets readParcelable find the class that writeParcelable
        // wrote. The category must be read first because it was written first.
        this.gameCategory = (GameCategory) source.readParcelable(GameCategory.class.getClassLoader());
        this.gameIcon = source.readString();
        this.gameName = source.readString();
        // description is declared last but travels fourth, after gameName; moving it in only one
        // of the two methods would shift every later read.
        this.description = source.readString();
        this.gameId = source.readInt();
        this.gameType = source.readInt();
        this.gameOriginName = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.gameCategory, flags);
        dest.writeString(this.gameIcon);
        dest.writeString(this.gameName);
        dest.writeString(this.description);
        dest.writeInt(this.gameId);
        dest.writeInt(this.gameType);
        dest.writeString(this.gameOriginName);
    }
}
