/*
 * Holds the display data of one installed game and copies it field by field into and out of a
 * Parcel.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已安装游戏的显示数据；status 31 表示有更新。
 */
public class InstallGameUIData implements Parcelable {
    public int gameId;
    public String gameName;
    public String gameIcon;
    public String pkgName;
    public int status;

    public InstallGameUIData() {
    }

    /**
     * The read order mirrors writeToParcel: id, name, icon, package, then status.
     */
    protected InstallGameUIData(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        gameIcon = in.readString();
        pkgName = in.readString();
        status = in.readInt();
    }

    public static final Creator<InstallGameUIData> CREATOR = new InstallGameUIDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(gameIcon);
        dest.writeString(pkgName);
        dest.writeInt(status);
    }
}
