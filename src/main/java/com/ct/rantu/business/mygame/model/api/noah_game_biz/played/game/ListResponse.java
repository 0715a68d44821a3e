/*
 * Models the response of the played-games list call and makes its nested parts Parcelable so they
 * can pass through a Parcel. ListResponse owns one Result, which holds the paged ResponseData and
 * a state. ResponseData holds one ResponseDataResult per played game, and each of those nests base
 * game info, package info, a rate summary and a review summary. Each Parcelable class writes its
 * fields in a fixed order, and its Parcel constructor reads them back in exactly that order, so
 * any field that is added or moved must change in both places. Each CREATOR is a separate Creator
 * class that calls the package-private Parcel constructor.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;
import cn.brivovia.maso.base.model.page.index.IndexPageResponse;

import com.elravo.model.game.RateSummary;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListResponse extends NGResponse<ListResponse.Result> {

    /**
     * Not Parcelable itself; only the ResponseData inside it can be parceled.
     */
    @ModelRef
    public static class Result {
        /**
         * Null until something assigns it, since the ListResponse constructor creates Result
         * without setting data or state.
         */
        public ResponseData data;

        public NGState state;
    }

    /**
     * Extends the paging response base; its Parcel form holds only the result list, written as a
     * typed list.
     */
    @ModelRef
    public static class ResponseData extends IndexPageResponse implements Parcelable {

        /**
         * This is a raw Creator instance; the typed field accepts it through an unchecked
         * conversion, and Parcel uses it to rebuild ResponseData.
         */
        public static final Creator<ResponseData> CREATOR = new ListResponseDataCreator();

        /**
         * Starts as an empty list so the Parcel constructor can fill it in place.
         */
        public List<ResponseDataResult> result = new ArrayList<>();

        public ResponseData() {
        }

        /**
         * Field initializers run before this body, so result already exists when readTypedList
         * appends to it; a list of three items written earlier comes back as three new
         * ResponseDataResult objects built by ListResponseResultCreator.
         */
        ResponseData(Parcel parcel) {
            // the list is written with writeTypedList, so it is read back as a typed list
            parcel.readTypedList(result, ResponseDataResult.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the count and then each item through that item's own
            // writeToParcel, with a marker for null items, which is the layout readTypedList
            // expects.
            dest.writeTypedList(result);
        }
    }

    /**
     * One played-game entry, made of base game info, package info, a playTime value, a rate
     * summary and a review summary.
     */
    @ModelRef
    public static class ResponseDataResult implements Parcelable {

        public static final Creator<ResponseDataResult> CREATOR = new ListResponseResultCreator();

        public ResponseDataResultBase base;

        public ResponseDataResultPackageinfo packageInfo;

        public long playTime;

        public RateSummary rateSummary;

        public ResponseDataResultReviewsummary reviewSummary;

        public ResponseDataResult() {
        }

        /**
         * Reads in the same order that writeToParcel writes: base, packageInfo, playTime,
         * rateSummary, reviewSummary. Each nested object is read with its own class's loader so
         * readParcelable can resolve the class name stored before it, and a null written by
         * writeParcelable comes back as null.
         */
        ResponseDataResult(Parcel parcel) {
            base = parcel.readParcelable(ResponseDataResultBase.class.getClassLoader());
            packageInfo = parcel.readParcelable(ResponseDataResultPackageinfo.class.getClassLoader());
            playTime = parcel.readLong();
            // RateSummary is defined in another package, so its parcel layout lives there and must
            // stay compatible with this read.
            rateSummary = parcel.readParcelable(RateSummary.class.getClassLoader());
            reviewSummary = parcel.readParcelable(ResponseDataResultReviewsummary.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name ahead of the contents, which is why the reads
            // need a class loader; it also accepts null for any of these nested objects.
            dest.writeParcelable(base, flags);
            dest.writeParcelable(packageInfo, flags);
            dest.writeLong(playTime);
            dest.writeParcelable(rateSummary, flags);
            dest.writeParcelable(reviewSummary, flags);
        }
    }

    /**
     * Core game fields; the strings go through writeString and readString, which keep a null as
     * null.
     */
    @ModelRef
    public static class ResponseDataResultBase implements Parcelable {

        public static final Creator<ResponseDataResultBase> CREATOR = new ResponseDataResultBaseCreator();

        public String description;

        public ResponseDataResultBaseGamecategory gameCategory;

        public String gameIcon;

        public int gameId;

        public String gameName;

        public String gameOriginName;

        public int gameType;

        public String pinyinFirstLetter;

        public String pinyinFull;

        public ResponseDataResultBase() {
        }

        /**
         * The order matches writeToParcel field by field: description, gameCategory, gameIcon,
         * gameId, gameName, gameOriginName, gameType, pinyinFirstLetter, pinyinFull. Swapping two
         * ints such as gameId and gameType would not fail; it would silently exchange their
         * values.
         */
        ResponseDataResultBase(Parcel parcel) {
            description = parcel.readString();
            gameCategory = parcel.readParcelable(ResponseDataResultBaseGamecategory.class.getClassLoader());
            gameIcon = parcel.readString();
            gameId = parcel.readInt();
            gameName = parcel.readString();
            gameOriginName = parcel.readString();
            gameType = parcel.readInt();
            pinyinFirstLetter = parcel.readString();
            pinyinFull = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeParcelable(gameCategory, flags);
            dest.writeString(gameIcon);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            dest.writeString(gameOriginName);
            dest.writeInt(gameType);
            dest.writeString(pinyinFirstLetter);
            dest.writeString(pinyinFull);
        }
    }

    /**
     * Category nested in the base info, parceled as cateId and then cateName.
     */
    @ModelRef
    public static class ResponseDataResultBaseGamecategory implements Parcelable {

        public static final Creator<ResponseDataResultBaseGamecategory> CREATOR = new ResponseDataResultBaseGamecategoryCreator();

        public int cateId;

        public String cateName;

        public ResponseDataResultBaseGamecategory() {
        }

        ResponseDataResultBaseGamecategory(Parcel parcel) {
            cateId = parcel.readInt();
            cateName = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cateId);
            dest.writeString(cateName);
        }
    }

    /**
     * Groups iPhoneInfo, pkgBase and a list of pkgDatas entries; the two objects and the list are
     * parceled in that order.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfo implements Parcelable {

        public static final Creator<ResponseDataResultPackageinfo> CREATOR = new ResponseDataResultPackageinfoCreator();

        public ResponseDataResultPackageinfoIphoneinfo iPhoneInfo;

        public ResponseDataResultPackageinfoPkgbase pkgBase;

        /**
         * Starts empty so readTypedList in the Parcel constructor can append to it.
         */
        public List<ResponseDataResultPackageinfoPkgdatas> pkgDatas = new ArrayList<>();

        public ResponseDataResultPackageinfo() {
        }

        /**
         * The two nested objects go through readParcelable with a class lookup; the list needs no
         * lookup because its CREATOR is passed directly.
         */
        ResponseDataResultPackageinfo(Parcel parcel) {
            iPhoneInfo = parcel.readParcelable(ResponseDataResultPackageinfoIphoneinfo.class.getClassLoader());
            pkgBase = parcel.readParcelable(ResponseDataResultPackageinfoPkgbase.class.getClassLoader());
            // the list is written with writeTypedList, so it is read back as a typed list
            parcel.readTypedList(pkgDatas, ResponseDataResultPackageinfoPkgdatas.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(iPhoneInfo, flags);
            dest.writeParcelable(pkgBase, flags);
            dest.writeTypedList(pkgDatas);
        }
    }

    /**
     * Two strings, written and read as downloadAddress and then urlScheme; null strings survive
     * the round trip.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfoIphoneinfo implements Parcelable {

        public static final Creator<ResponseDataResultPackageinfoIphoneinfo> CREATOR = new ResponseDataResultPackageinfoIphoneinfoCreator();

        public String downloadAddress;

        public String urlScheme;

        public ResponseDataResultPackageinfoIphoneinfo() {
        }

        ResponseDataResultPackageinfoIphoneinfo(Parcel parcel) {
            downloadAddress = parcel.readString();
            urlScheme = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(downloadAddress);
            dest.writeString(urlScheme);
        }
    }

    /**
     * Mixes long, int and String fields, and each read must use the same width as its write.
     * Reading a long where an int was written would shift every later field.
     */
    @ModelRef
    public static class ResponseDataResultPackageinfoPkgbase implements Parcelable {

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

        public ResponseDataResultPackageinfoPkgbase() {
        }

        /**
         * Read order is bigFileSize, chId, fileSize, hashSize, headMd5, pkgId, pkgName, tailCrc,
         * updateTime, versionCode, versionName, which mirrors writeToParcel.
         */
        ResponseDataResultPackageinfoPkgbase(Parcel parcel) {
            bigFileSize = parcel.readLong();
            chId = parcel.readInt();
            fileSize = parcel.readInt();
            hashSize = parcel.readInt();
            headMd5 = parcel.readString();
            pkgId = parcel.readInt();
            pkgName = parcel.readString();
            tailCrc = parcel.readString();
            updateTime = parcel.readLong();
            versionCode = parcel.readInt();
            versionName = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(bigFileSize);
            dest.writeInt(chId);
            dest.writeInt(fileSize);
            dest.writeInt(hashSize);
            dest.writeString(headMd5);
            dest.writeInt(pkgId);
            dest.writeString(pkgName);
            dest.writeString(tailCrc);
            dest.writeLong(updateTime);
            dest.writeInt(versionCode);
            dest.writeString(versionName);
        }
    }

    /**
     * One entry of the pkgDatas list. It shares several field names with Pkgbase but uses its own
     * order, with extractPath second and no name or version fields.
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

        public ResponseDataResultPackageinfoPkgdatas() {
        }

        /**
         * Same order as writeToParcel: bigFileSize, extractPath, fileSize, hashSize, headMd5,
         * pkgId, tailCrc.
         */
        ResponseDataResultPackageinfoPkgdatas(Parcel parcel) {
            bigFileSize = parcel.readLong();
            extractPath = parcel.readString();
            fileSize = parcel.readInt();
            hashSize = parcel.readInt();
            headMd5 = parcel.readString();
            pkgId = parcel.readInt();
            tailCrc = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(bigFileSize);
            dest.writeString(extractPath);
            dest.writeInt(fileSize);
            dest.writeInt(hashSize);
            dest.writeString(headMd5);
            dest.writeInt(pkgId);
            dest.writeString(tailCrc);
        }
    }

    /**
     * Three ints, parceled as gameId, replyCount and then reviewCount.
     */
    @ModelRef
    public static class ResponseDataResultReviewsummary implements Parcelable {

        public static final Creator<ResponseDataResultReviewsummary> CREATOR = new ResponseDataResultReviewsummaryCreator();

        public int gameId;

        public int replyCount;

        public int reviewCount;

        public ResponseDataResultReviewsummary() {
        }

        ResponseDataResultReviewsummary(Parcel parcel) {
            gameId = parcel.readInt();
            replyCount = parcel.readInt();
            reviewCount = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gameId);
            dest.writeInt(replyCount);
            dest.writeInt(reviewCount);
        }
    }

    /**
     * Creates Result up front so result is non-null right after construction, though its data and
     * state stay null until they are set.
     */
    public ListResponse() {
        result = new Result();
    }
}
