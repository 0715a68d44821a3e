/*
 * Models the reply of a list-detail call as a tree of data holders. Result carries a ResponseData
 * and an NGState, ResponseData holds a list of ResponseDataResult entries, and each entry nests
 * base game info, package info, a RateSummary and a review summary. Each Parcelable class here
 * writes its fields in one fixed order in writeToParcel and reads them back in that same order in
 * a package-private Parcel constructor, which the matching Creator class calls. Child objects
 * travel through writeParcelable and readParcelable, and lists travel through writeTypedList and
 * readTypedList.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import com.elravo.model.game.RateSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds NGResponse's type argument to Result, so the inherited result field holds a Result rather
 * than a ResponseData.
 */
@ModelRef
public class ListDetailResponse extends NGResponse<ListDetailResponse.Result> {
    /**
     * A plain holder that does not implement Parcelable, so it never goes through a parcel itself;
     * both fields stay null until they are assigned.
     */
    @ModelRef
    public static class Result {
        public ResponseData data;
        public NGState state;
    }

    /**
     * Both constructors allocate the result list, so a new instance starts with an empty list
     * rather than null.
     */
    @ModelRef
    public static class ResponseData implements Parcelable {
        public static final Creator<ResponseData> CREATOR = new ListDetailResponseResponseDataCreator();
        public List<ResponseDataResult> result;

        @Override
        public int describeContents() {
            // Returning zero declares that the marshalled contents hold no file descriptors; every
            // class in this response returns the same value.
            return 0;
        }

        public ResponseData() {
            this.result = new ArrayList();
        }

        /**
         * readTypedList fills the list it is handed, so the list must exist first. It reads the
         * element count written by writeTypedList and builds each element through
         * ResponseDataResult.CREATOR.
         */
        ResponseData(Parcel parcel) {
            this.result = new ArrayList();
            parcel.readTypedList(this.result, ResponseDataResult.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the element count and then each element; the reading side must use
            // readTypedList with the same creator, or the elements will not line up.
            parcel.writeTypedList(this.result);
        }
    }

    /**
     * One game entry made of four parts, any of which may be null, because writeParcelable records
     * a null marker that readParcelable turns back into null.
     */
    @ModelRef
    public static class ResponseDataResult implements Parcelable {
        public static final Creator<ResponseDataResult> CREATOR = new ListDetailResponseResponseDataResultCreator();
        public ResponseDataResultBase base;
        public ResponseDataResultPackageinfo packageInfo;
        public RateSummary rateSummary;
        public ResponseDataResultReviewsummary reviewSummary;

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataResult() {
        }

        /**
         * Reads the four parts in exactly the order writeToParcel writes them: base, packageInfo,
         * rateSummary, reviewSummary. Each readParcelable first reads the class name written ahead
         * of the part, then loads that class with the class loader given here. Swapping two lines
         * on only one side would hand each part another class's bytes.
         */
        ResponseDataResult(Parcel parcel) {
            this.base = (ResponseDataResultBase) parcel.readParcelable(ResponseDataResultBase.class.getClassLoader());
            this.packageInfo = (ResponseDataResultPackageinfo) parcel.readParcelable(ResponseDataResultPackageinfo.class.getClassLoader());
            this.rateSummary = (RateSummary) parcel.readParcelable(RateSummary.class.getClassLoader());
            this.reviewSummary = (ResponseDataResultReviewsummary) parcel.readParcelable(ResponseDataResultReviewsummary.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The flags argument i passes unchanged to every nested part.
            parcel.writeParcelable(this.base, i);
            parcel.writeParcelable(this.packageInfo, i);
            parcel.writeParcelable(this.rateSummary, i);
            parcel.writeParcelable(this.reviewSummary, i);
        }
    }

    @ModelRef
    public static class ResponseDataResultBase implements Parcelable {
        public static final Creator<ResponseDataResultBase> CREATOR = new ListDetailResponseResponseDataResultBaseCreator();
        public String description;
        public ResponseDataResultBaseGamecategory gameCategory;
        public String gameIcon;
        public int gameId;
        public String gameName;
        public String gameOriginName;
        public int gameType;
        public String pinyinFirstLetter;
        public String pinyinFull;

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataResultBase() {
        }

        /**
         * The reads mirror writeToParcel step for step: string, parcelable, string, int, string,
         * string, int, string, string. A new field must be added at the same position in both
         * methods, or every later field shifts.
         */
        ResponseDataResultBase(Parcel parcel) {
            this.description = parcel.readString();
            this.gameCategory = (ResponseDataResultBaseGamecategory) parcel.readParcelable(ResponseDataResultBaseGamecategory.class.getClassLoader());
            this.gameIcon = parcel.readString();
            this.gameId = parcel.readInt();
            this.gameName = parcel.readString();
            this.gameOriginName = parcel.readString();
            this.gameType = parcel.readInt();
            this.pinyinFirstLetter = parcel.readString();
            this.pinyinFull = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.description);
            // gameCategory is written as a nested parcelable between two strings, so its own write
            // order becomes part of this class's layout.
            parcel.writeParcelable(this.gameCategory, i);
            parcel.writeString(this.gameIcon);
            parcel.writeInt(this.gameId);
            parcel.writeString(this.gameName);
            parcel.writeString(this.gameOriginName);
            parcel.writeInt(this.gameType);
            parcel.writeString(this.pinyinFirstLetter);
            parcel.writeString(this.pinyinFull);
        }
    }

    /**
     * Holds a category id and name.
     */
    @ModelRef
    public static class ResponseDataResultBaseGamecategory implements Parcelable {
        public static final Creator<ResponseDataResultBaseGamecategory> CREATOR = new ListDetailResponseResponseDataResultBaseGamecategoryCreator();
        public int cateId;
        public String cateName;

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataResultBaseGamecategory() {
        }

        /**
         * For example, cateId 7 and cateName "RPG" are written as the int 7 followed by the
         * string. This constructor reads 7 into cateId first and the string into cateName second,
         * matching writeToParcel.
         */
        ResponseDataResultBaseGamecategory(Parcel parcel) {
            this.cateId = parcel.readInt();
            this.cateName = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.cateId);
            parcel.writeString(this.cateName);
        }
    }

    /**
     * Groups an iPhoneInfo part, a pkgBase part and a list of pkgDatas entries. Both constructors
     * allocate pkgDatas, so it starts non-null.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfo implements Parcelable {
        public static final Creator<ResponseDataResultPackageinfo> CREATOR = new ListDetailResponseResponseDataResultPackageinfoCreator();
        public ResponseDataResultPackageinfoIphoneinfo iPhoneInfo;
        public ResponseDataResultPackageinfoPkgbase pkgBase;
        public List<ResponseDataResultPackageinfoPkgdatas> pkgDatas;

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataResultPackageinfo() {
            this.pkgDatas = new ArrayList();
        }

        /**
         * The list is allocated before any read because readTypedList needs an existing list. It
         * is read last to match writeToParcel, which writes it after the two nested parts.
         */
        ResponseDataResultPackageinfo(Parcel parcel) {
            this.pkgDatas = new ArrayList();
            this.iPhoneInfo = (ResponseDataResultPackageinfoIphoneinfo) parcel.readParcelable(ResponseDataResultPackageinfoIphoneinfo.class.getClassLoader());
            this.pkgBase = (ResponseDataResultPackageinfoPkgbase) parcel.readParcelable(ResponseDataResultPackageinfoPkgbase.class.getClassLoader());
            parcel.readTypedList(this.pkgDatas, ResponseDataResultPackageinfoPkgdatas.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(this.iPhoneInfo, i);
            parcel.writeParcelable(this.pkgBase, i);
            // Writes the count and then each entry, which the Parcel constructor reads back
            // through ResponseDataResultPackageinfoPkgdatas.CREATOR.
            parcel.writeTypedList(this.pkgDatas);
        }
    }

    @ModelRef
    public static class ResponseDataResultPackageinfoIphoneinfo implements Parcelable {
        /**
         * Points to the creator that builds this class through its package-private Parcel
         * constructor.
         */
        public static final Creator<ResponseDataResultPackageinfoIphoneinfo> CREATOR = new ListDetailResponseResponseDataResultPackageinfoIphoneinfoCreator();
        public String downloadAddress;
        public String urlScheme;

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataResultPackageinfoIphoneinfo() {
        }

        /**
         * Reads downloadAddress, then urlScheme, in the same order writeToParcel writes them.
         */
        ResponseDataResultPackageinfoIphoneinfo(Parcel parcel) {
            this.downloadAddress = parcel.readString();
            this.urlScheme = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.downloadAddress);
            parcel.writeString(this.urlScheme);
        }
    }

    /**
     * Mixes two long fields, bigFileSize and updateTime, with int and string fields. A long takes
     * eight bytes in a parcel and an int takes four, so reading a long with readInt would misalign
     * every field after it.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfoPkgbase implements Parcelable {
        /**
         * The creator class lacks the ListDetailResponse prefix that the other creators here
         * carry, yet it still builds this nested type.
         */
        public static final Creator<ResponseDataResultPackageinfoPkgbase> CREATOR = new ResponseDataResultPackageinfoPkgbaseCreator();
        public long bigFileSize;
        public int chId;
        public int fileSize;
        public int hashSize;
        public String headMd5;
        public int pkgId;
        public String pkgName;
        public String tailCrc;
        public long updateTime;
        public int versionCode;
        public String versionName;

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataResultPackageinfoPkgbase() {
        }

        /**
         * Eleven reads in the same order as writeToParcel. They begin with a long and end with a
         * string, and updateTime is read as a long between tailCrc and versionCode.
         */
        ResponseDataResultPackageinfoPkgbase(Parcel parcel) {
            this.bigFileSize = parcel.readLong();
            this.chId = parcel.readInt();
            this.fileSize = parcel.readInt();
            this.hashSize = parcel.readInt();
            this.headMd5 = parcel.readString();
            this.pkgId = parcel.readInt();
            this.pkgName = parcel.readString();
            this.tailCrc = parcel.readString();
            this.updateTime = parcel.readLong();
            this.versionCode = parcel.readInt();
            this.versionName = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // A field added here must also be read at the same position in the Parcel constructor.
            parcel.writeLong(this.bigFileSize);
            parcel.writeInt(this.chId);
            parcel.writeInt(this.fileSize);
            parcel.writeInt(this.hashSize);
            parcel.writeString(this.headMd5);
            parcel.writeInt(this.pkgId);
            parcel.writeString(this.pkgName);
            parcel.writeString(this.tailCrc);
            parcel.writeLong(this.updateTime);
            parcel.writeInt(this.versionCode);
            parcel.writeString(this.versionName);
        }
    }

    /**
     * Shares several field names with ResponseDataResultPackageinfoPkgbase, but adds extractPath
     * and has a shorter, different order. The two classes' parcel layouts are therefore not
     * interchangeable.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfoPkgdatas implements Parcelable {
        public static final Creator<ResponseDataResultPackageinfoPkgdatas> CREATOR = new ResponseDataResultPackageinfoPkgdatasCreator();
        public long bigFileSize;
        public String extractPath;
        public int fileSize;
        public int hashSize;
        public String headMd5;
        public int pkgId;
        public String tailCrc;

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataResultPackageinfoPkgdatas() {
        }

        /**
         * Reads long, string, int, int, string, int, string, which is exactly the sequence
         * writeToParcel writes.
         */
        ResponseDataResultPackageinfoPkgdatas(Parcel parcel) {
            this.bigFileSize = parcel.readLong();
            this.extractPath = parcel.readString();
            this.fileSize = parcel.readInt();
            this.hashSize = parcel.readInt();
            this.headMd5 = parcel.readString();
            this.pkgId = parcel.readInt();
            this.tailCrc = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.bigFileSize);
            parcel.writeString(this.extractPath);
            parcel.writeInt(this.fileSize);
            parcel.writeInt(this.hashSize);
            parcel.writeString(this.headMd5);
            parcel.writeInt(this.pkgId);
            parcel.writeString(this.tailCrc);
        }
    }

    /**
     * Three int counters tied to a game id.
     */
    @ModelRef
    public static class ResponseDataResultReviewsummary implements Parcelable {
        public static final Creator<ResponseDataResultReviewsummary> CREATOR = new ResponseDataResultReviewsummaryCreator();
        public int gameId;
        public int replyCount;
        public int reviewCount;

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataResultReviewsummary() {
        }

        /**
         * For example, gameId 12, replyCount 3 and reviewCount 5 are written as 12, 3, 5, and
         * these reads assign them back in that order. Reading them in any other order would swap
         * the values without raising an error.
         */
        ResponseDataResultReviewsummary(Parcel parcel) {
            this.gameId = parcel.readInt();
            this.replyCount = parcel.readInt();
            this.reviewCount = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.gameId);
            parcel.writeInt(this.replyCount);
            parcel.writeInt(this.reviewCount);
        }
    }

    /**
     * Fills the inherited result field, so a new response starts with a Result whose data and
     * state are still null.
     */
    public ListDetailResponse() {
        this.result = new Result();
    }
}
