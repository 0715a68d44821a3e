/*
 * Pairs a game's display state with its package so both travel in one Parcel. Each part is written
 * and read as a nested Parcelable.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game's package together with its download display state.
 */
public class DownloadGameData implements Parcelable {
    public DownloadGameUIData gameInfo;
    public GamePkg gamePkg;

    public DownloadGameData() {
    }

    public DownloadGameData(DownloadGameUIData gameInfo, GamePkg gamePkg) {
        this.gameInfo = gameInfo;
        this.gamePkg = gamePkg;
    }

    protected DownloadGameData(Parcel in) {
        // Reads happen in the order writeToParcel writes. Each type's class loader is passed so
        // the nested object can be unmarshalled.
        gameInfo = in.readParcelable(DownloadGameUIData.class.getClassLoader());
        gamePkg = in.readParcelable(GamePkg.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild the object from a
     * Parcel.
     */
    public static final Creator<DownloadGameData> CREATOR = new DownloadGameDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gameInfo, flags);
        dest.writeParcelable(gamePkg, flags);
    }
}
