/*
 * Holds the flat display state of one game download, from identity through progress and sizes to
 * flags and an error message, and copies it field by field into and out of a Parcel.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个游戏下载任务的显示状态：状态码（见 DownloadStateUtil / DownloadViewProxy）、进度（0~100）、大小、是否已安装。
 */
public class DownloadGameUIData implements Parcelable {
    public int gameId;
    public String gameName;
    public String gameIcon;
    public String pkgName;
    /**
     * 下载状态码
     */
    public int downloadState;
    public float progress;
    public long totalSize;
    public long downloadedSize;
    public boolean installed;
    /**
     * 下载暂停（状态 12）
     */
    public boolean paused;
    /**
     * 出错时的提示
     */
    public String message;

    public DownloadGameUIData() {
    }

    /**
     * The read order must match writeToParcel exactly, because a Parcel has no field names. A
     * field added or moved on only one side shifts every later value.
     */
    protected DownloadGameUIData(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        gameIcon = in.readString();
        pkgName = in.readString();
        downloadState = in.readInt();
        progress = in.readFloat();
        totalSize = in.readLong();
        downloadedSize = in.readLong();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        installed = in.readByte() != 0;
        paused = in.readByte() != 0;
        message = in.readString();
    }

    public static final Creator<DownloadGameUIData> CREATOR = new DownloadGameUIDataCreator();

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
        dest.writeInt(downloadState);
        dest.writeFloat(progress);
        dest.writeLong(totalSize);
        dest.writeLong(downloadedSize);
        dest.writeByte((byte) (installed ? 1 : 0));
        dest.writeByte((byte) (paused ? 1 : 0));
        dest.writeString(message);
    }
}
