/*
 * Describes one downloadable package file: its id, name, version, sizes, header MD5 and tail CRC32
 * for checking, channel id and minimum SDK. Objects come from the no-argument constructor, from
 * convert on a played-games list response entry, or from PkgBaseBuilder. They are parcelled field
 * by field, so GamePkg can carry one as its apk package.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListResponse;

public class PkgBase implements Parcelable {
    /**
     * 游戏包ID
     */
    public int pkgId;
    /**
     * 游戏包名称
     */
    public String pkgName;
    /**
     * 游戏包版本号
     */
    public int versionCode;
    /**
     * 游戏包版本名称
     */
    public String versionName;
    /**
     * 总大小
     */
    public long bigFileSize;
    /**
     * 文件总大小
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
     * 渠道id
     */
    public int chId;
    /**
     * 最低支持版本
     */
    public int minSdkVersion;

    public PkgBase() {

    }

    /**
     * Reads eleven values in the order writeToParcel writes them, with bigFileSize as a long and
     * the rest as ints or strings. Any change must be made on both sides.
     */
    protected PkgBase(Parcel in) {
        pkgId = in.readInt();
        pkgName = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
        bigFileSize = in.readLong();
        fileSize = in.readInt();
        hashSize = in.readInt();
        headMd5 = in.readString();
        tailCrc = in.readString();
        chId = in.readInt();
        minSdkVersion = in.readInt();
    }

    public static final Creator<PkgBase> CREATOR = new PkgBaseCreator();

    /**
     * Returns null for a null input, so callers can pass an absent entry straight through.
     * Otherwise it copies the response fields one by one into a new PkgBase.
     */
    public static PkgBase convert(ListResponse.ResponseDataResultPackageinfoPkgbase pkgbase) {
        if (pkgbase == null) {
            return null;
        }
        PkgBase pkgBase = new PkgBase();
        pkgBase.pkgId = pkgbase.pkgId;
        pkgBase.pkgName = pkgbase.pkgName;
        pkgBase.versionCode = pkgbase.versionCode;
        pkgBase.versionName = pkgbase.versionName;
        pkgBase.bigFileSize = pkgbase.bigFileSize;
        pkgBase.fileSize = pkgbase.fileSize;
        pkgBase.hashSize = pkgbase.hashSize;
        pkgBase.headMd5 = pkgbase.headMd5;
        pkgBase.tailCrc = pkgbase.tailCrc;
        pkgBase.chId = pkgbase.chId;
        return pkgBase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkgId);
        dest.writeString(pkgName);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeLong(bigFileSize);
        dest.writeInt(fileSize);
        dest.writeInt(hashSize);
        dest.writeString(headMd5);
        dest.writeString(tailCrc);
        dest.writeInt(chId);
        dest.writeInt(minSdkVersion);
    }

    /**
     * Fills one PkgBase in place through chained setters. The result is read from the public
     * pkgBase field, and every setter changes that same instance.
     */
    public static final class PkgBaseBuilder {
        /**
         * Created along with the builder, so reusing one builder for several packages keeps
         * overwriting the same object.
         */
        public final PkgBase pkgBase = new PkgBase();

        public final PkgBaseBuilder setPkgId(int pkgId) {
            pkgBase.pkgId = pkgId;
            return this;
        }

        public final PkgBaseBuilder setPkgName(String pkgName) {
            pkgBase.pkgName = pkgName;
            return this;
        }

        public final PkgBaseBuilder setVersionCode(int versionCode) {
            pkgBase.versionCode = versionCode;
            return this;
        }

        public final PkgBaseBuilder setVersionName(String versionName) {
            pkgBase.versionName = versionName;
            return this;
        }

        public final PkgBaseBuilder setFileSize(int fileSize) {
            pkgBase.fileSize = fileSize;
            return this;
        }

        /**
         * bigFileSize is a long while fileSize is an int, so only this field can hold values above
         * Integer.MAX_VALUE. GamePkg sums this field for its size totals.
         */
        public final PkgBaseBuilder setBigFileSize(long bigFileSize) {
            pkgBase.bigFileSize = bigFileSize;
            return this;
        }

        public final PkgBaseBuilder setHashSize(int hashSize) {
            pkgBase.hashSize = hashSize;
            return this;
        }

        public final PkgBaseBuilder setHeadMd5(String headMd5) {
            pkgBase.headMd5 = headMd5;
            return this;
        }

        public final PkgBaseBuilder setTailCrc(String tailCrc) {
            pkgBase.tailCrc = tailCrc;
            return this;
        }

        public final PkgBaseBuilder setChId(int chId) {
            pkgBase.chId = chId;
            return this;
        }
    }
}
