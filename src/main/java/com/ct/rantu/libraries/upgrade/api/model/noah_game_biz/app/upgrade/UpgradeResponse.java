/*
 * Response model for the upgrade call: an NGResponse whose Result pairs an NGState with a
 * ResponseData describing the offered build, and that ResponseData nests a ResponseDataPkgbase
 * with package details. Both data classes are Parcelable, and each writes its fields in a fixed
 * order that its Parcel constructor reads back in the same order. Any reordering, added field or
 * type change must be made on both sides, or later fields are read from the wrong place. Result
 * itself is not Parcelable.
 */
package com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

@ModelRef
public class UpgradeResponse extends NGResponse<UpgradeResponse.Result> {

    @ModelRef
    public static class ResponseData implements Parcelable {
        public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();
        public String appUrl;
        public String description;
        public boolean force;
        public int gameId;
        public String gameName;
        public String iconUrl;
        public String imageUrl;
        public ResponseDataPkgbase pkgBase;
        public String signMd5;
        public String title;
        public long uploadTime;

        public ResponseData() {
        }

        /**
         * Reads fields in exactly the sequence writeToParcel writes them; force arrives as an int,
         * and any nonzero value means true.
         */
        ResponseData(Parcel in) {
            this.appUrl = in.readString();
            this.description = in.readString();
            this.force = in.readInt() != 0;
            this.gameId = in.readInt();
            this.gameName = in.readString();
            this.iconUrl = in.readString();
            this.imageUrl = in.readString();
            // The nested object is read with its own class loader so its CREATOR can be found; a
            // null pkgBase written by writeToParcel comes back as null.
            this.pkgBase = (ResponseDataPkgbase) in.readParcelable(ResponseDataPkgbase.class.getClassLoader());
            this.signMd5 = in.readString();
            this.title = in.readString();
            this.uploadTime = in.readLong();
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appUrl);
            dest.writeString(this.description);
            // Booleans go over as 1 or 0, matching the != 0 check on read.
            dest.writeInt(this.force ? 1 : 0);
            dest.writeInt(this.gameId);
            dest.writeString(this.gameName);
            dest.writeString(this.iconUrl);
            dest.writeString(this.imageUrl);
            // flags are passed through unchanged to the nested object.
            dest.writeParcelable(this.pkgBase, flags);
            dest.writeString(this.signMd5);
            dest.writeString(this.title);
            dest.writeLong(this.uploadTime);
        }
    }

    @ModelRef
    public static class ResponseDataPkgbase implements Parcelable {
        public static final Parcelable.Creator<ResponseDataPkgbase> CREATOR = new ResponsePkgbaseCreator();
        public long bigFileSize;
        public int chId;
        public int fileSize;
        public int hashSize;
        public String headMd5;
        public int pkgId;
        public String pkgName;
        public String tailCrc;
        public int versionCode;
        public String versionName;

        public ResponseDataPkgbase() {
        }

        /**
         * Mirrors writeToParcel's order: a long, three ints, a string, an int, two strings, an int
         * and a string.
         */
        ResponseDataPkgbase(Parcel in) {
            this.bigFileSize = in.readLong();
            this.chId = in.readInt();
            this.fileSize = in.readInt();
            this.hashSize = in.readInt();
            this.headMd5 = in.readString();
            this.pkgId = in.readInt();
            this.pkgName = in.readString();
            this.tailCrc = in.readString();
            this.versionCode = in.readInt();
            this.versionName = in.readString();
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.bigFileSize);
            dest.writeInt(this.chId);
            dest.writeInt(this.fileSize);
            dest.writeInt(this.hashSize);
            dest.writeString(this.headMd5);
            dest.writeInt(this.pkgId);
            dest.writeString(this.pkgName);
            dest.writeString(this.tailCrc);
            dest.writeInt(this.versionCode);
            dest.writeString(this.versionName);
        }
    }

    /**
     * Holds the payload and the state as plain fields, which are not parcelled.
     */
    @ModelRef
    public static class Result {
        public ResponseData data;
        public NGState state;
    }

    public UpgradeResponse() {
        // Starts with an empty Result whose data and state stay null until filled in.
        this.result = new Result();
    }
}
