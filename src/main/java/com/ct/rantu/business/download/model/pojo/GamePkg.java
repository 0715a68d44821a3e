/*
 * Groups one game's installable content, the main apk package plus any extra data packages,
 * together with the game's id, name and icon. The getters read through apkPkg and return -1, 0 or
 * an empty string when it is null. Sizes are summed across the apk and the data packages.
 * Instances travel as Parcelables, and GamePkgCreator rebuilds them through the parcel
 * constructor.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 表示需要下载或安装的一整包游戏数据
 */
public class GamePkg implements Parcelable {
    /**
     * 游戏ID
     */
    public int gameId;
    /**
     * 游戏名称
     */
    public String gameName;
    /**
     * 游戏Icon图标
     */
    public String iconUrl;
    public int pkgStatus;
    /**
     * 游戏包标志
     */
    public int pkgFlags;
    /**
     * 游戏apk包数据
     */
    public PkgBase apkPkg = new PkgBase();
    /**
     * 游戏额外数据包数据
     */
    public ArrayList<PkgData> dataPkgList = new ArrayList<PkgData>();

    public GamePkg() {

    }

    /**
     * Stores the given apkPkg and list by reference, replacing the field defaults. Passing null
     * makes the getters fall back to their sentinel values.
     */
    public GamePkg(int gameId, String gameName, String iconUrl, PkgBase apkPkg, ArrayList<PkgData> dataPkgList) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.iconUrl = iconUrl;
        this.apkPkg = apkPkg;
        this.dataPkgList = dataPkgList;
    }

    /**
     * Field order must match writeToParcel. The apk package is read with PkgBase's class loader
     * and the data list through PkgData.CREATOR.
     */
    protected GamePkg(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        iconUrl = in.readString();
        apkPkg = in.readParcelable(PkgBase.class.getClassLoader());
        dataPkgList = in.createTypedArrayList(PkgData.CREATOR);
    }

    public static final Creator<GamePkg> CREATOR = new GamePkgCreator();

    public final int getVersionCode() {
        return apkPkg != null ? apkPkg.versionCode : -1;
    }

    public final String getVersionName() {
        return apkPkg != null ? apkPkg.versionName : "";
    }

    public final String getPkgName() {
        return apkPkg != null ? apkPkg.pkgName : "";
    }

    public final int getPkgId() {
        return apkPkg != null ? apkPkg.pkgId : -1;
    }

    /**
     * Returns -1 when there is no data package; otherwise returns the id of the first one only.
     */
    public final int getFirstDataPkgId() {
        if (dataPkgList != null && dataPkgList.size() > 0) {
            return dataPkgList.get(0).pkgId;
        }
        return -1;
    }

    /**
     * Adds each data package's bigFileSize to the apk's. For example, an apk of 100 with data
     * packages of 30 and 20 gives 150, and a null apk counts as 0.
     */
    public final long getTotalFileSize() {
        long totalSize = apkPkg != null ? apkPkg.bigFileSize : 0;
        if (dataPkgList != null && dataPkgList.size() > 0) {
            for (PkgData dataPkg : dataPkgList) {
                totalSize += dataPkg.bigFileSize;
            }
        }
        return totalSize;
    }

    public final long getBigFileSize() {
        return apkPkg != null ? apkPkg.bigFileSize : 0;
    }

    public final boolean hasDataPkg() {
        return dataPkgList != null && dataPkgList.size() > 0;
    }

    /**
     * Uses TextUtils.isEmpty, so a null name and an empty name both give false.
     */
    public final boolean hasPkgName() {
        return apkPkg != null && !TextUtils.isEmpty(apkPkg.pkgName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(iconUrl);
        dest.writeParcelable(apkPkg, flags);
        dest.writeTypedList(dataPkgList);
    }

    @Override
    public String toString() {
        return "GamePkg{" +
                "gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", apkPkg=" + apkPkg +
                ", dataPkgList=" + dataPkgList +
                '}';
    }
}
