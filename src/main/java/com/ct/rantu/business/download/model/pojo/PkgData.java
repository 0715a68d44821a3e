/*
 * Describes one extra data package of a game, including its sizes, header checks and extract
 * directory. It is built from a server list entry by convert and passed between components as a
 * Parcelable.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListResponse;

/**
 * 游戏额外数据包（解压到 extractPath）
 */
public class PkgData implements Parcelable {
    /**
     * 数据包ID
     */
    public int pkgId;
    /**
     * 总大小
     */
    public long bigFileSize;
    /**
     * This is an int, so it cannot hold values above Integer.MAX_VALUE. bigFileSize is a long.
     */
    public int fileSize;
    /**
     * 文件头大小
     */
    public int hashSize;
    /**
     * 文件头MD5
     */
    public String headMd5;
    /**
     * 文件尾CRC32
     */
    public String tailCrc;
    /**
     * 解压目录（相对外部存储根目录）
     */
    public String extractPath;

    public PkgData() {
    }

    /**
     * The read order must stay in step with writeToParcel; a change on one side only misreads
     * every later field.
     */
    protected PkgData(Parcel in) {
        pkgId = in.readInt();
        bigFileSize = in.readLong();
        fileSize = in.readInt();
        hashSize = in.readInt();
        headMd5 = in.readString();
        tailCrc = in.readString();
        extractPath = in.readString();
    }

    public static final Creator<PkgData> CREATOR = new PkgDataCreator();

    /**
     * Copies one server data package entry, as PkgBase.convert does for the apk; null gives null.
     */
    public static PkgData convert(ListResponse.ResponseDataResultPackageinfoPkgdatas pkgdata) {
        // A null entry gives null, so callers must handle a null result.
        if (pkgdata == null) {
            return null;
        }
        // Fields are copied one by one. The String fields share references with the response
        // object.
        PkgData pkgData = new PkgData();
        pkgData.pkgId = pkgdata.pkgId;
        pkgData.bigFileSize = pkgdata.bigFileSize;
        pkgData.fileSize = pkgdata.fileSize;
        pkgData.hashSize = pkgdata.hashSize;
        pkgData.headMd5 = pkgdata.headMd5;
        pkgData.tailCrc = pkgdata.tailCrc;
        pkgData.extractPath = pkgdata.extractPath;
        return pkgData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkgId);
        dest.writeLong(bigFileSize);
        dest.writeInt(fileSize);
        dest.writeInt(hashSize);
        dest.writeString(headMd5);
        dest.writeString(tailCrc);
        dest.writeString(extractPath);
    }
}
