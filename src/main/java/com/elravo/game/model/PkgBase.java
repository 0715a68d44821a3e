/*
 * Holds a package's download, version and channel fields and moves them through a Parcel.
 * writeToParcel and the Parcel constructor list the fields in the same sequence, which differs
 * from the declaration order. That shared sequence, not the declarations, defines the format, so a
 * field added to one method must go in at the same position in the other.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class PkgBase implements Parcelable {
    public static final Creator<PkgBase> CREATOR = new PkgBaseCreator();
    public String bigFileSize;
    public int chId;
    public String downloadUrl;
    public int fileSize;
    public String headMd5;
    public int hashSize;
    public boolean isDefaultCh;
    public int minSdkVersion;
    public String pkgName;
    public int pkgId;
    public String tailCrc;
    public long updateTime;
    public String versionName;
    public int versionCode;

    public PkgBase() {
    }

    PkgBase(Parcel source) {
        // isDefaultCh travels as an int. True is written as 1 and read back as 1 != 0, which is
        // true; 0 gives false.
        this.isDefaultCh = source.readInt() != 0;
        this.tailCrc = source.readString();
        this.downloadUrl = source.readString();
        this.headMd5 = source.readString();
        this.versionName = source.readString();
        this.pkgId = source.readInt();
        this.bigFileSize = source.readString();
        this.pkgName = source.readString();
        this.hashSize = source.readInt();
        this.chId = source.readInt();
        this.fileSize = source.readInt();
        this.versionCode = source.readInt();
        this.minSdkVersion = source.readInt();
        // updateTime is the only long and is read last, matching the final writeLong.
        this.updateTime = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isDefaultCh ? 1 : 0);
        dest.writeString(this.tailCrc);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.headMd5);
        dest.writeString(this.versionName);
        dest.writeInt(this.pkgId);
        dest.writeString(this.bigFileSize);
        dest.writeString(this.pkgName);
        dest.writeInt(this.hashSize);
        dest.writeInt(this.chId);
        dest.writeInt(this.fileSize);
        dest.writeInt(this.versionCode);
        dest.writeInt(this.minSdkVersion);
        dest.writeLong(this.updateTime);
    }
}
