/*
 * Carries one package data entry's sizes, extract path, id, url and hash strings through a Parcel,
 * with the constructor reading in writeToParcel's order. PkgInfo parcels lists of these entries
 * through PkgData.CREATOR.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class PkgData implements Parcelable {
    public static final Creator<PkgData> CREATOR = new PkgDataCreator();
    public String bigFileSize;
    public String downloadUrl;
    public int fileSize;
    public String extractPath;
    public String headMd5;
    public int hashSize;
    public int pkgId;
    public String tailCrc;

    public PkgData() {
    }

    /**
     * Any of the string fields may be null: writeString records null and readString returns it as
     * null, so unset fields survive the round trip.
     */
    PkgData(Parcel source) {
        this.fileSize = source.readInt();
        this.extractPath = source.readString();
        this.tailCrc = source.readString();
        this.pkgId = source.readInt();
        this.hashSize = source.readInt();
        this.downloadUrl = source.readString();
        this.headMd5 = source.readString();
        this.bigFileSize = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fileSize);
        dest.writeString(this.extractPath);
        dest.writeString(this.tailCrc);
        dest.writeInt(this.pkgId);
        dest.writeInt(this.hashSize);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.headMd5);
        dest.writeString(this.bigFileSize);
    }
}
