/*
 * Holds the parsed reply of the game list call as a tree of nested types. Result groups a
 * ResponseData with an NGState, and ResponseData holds a list of items. Each item gathers a base
 * record with a category, an admin info record, a user behavior record, image and video lists, a
 * recommended review with its user, and a review summary with dimension scores. Every type except
 * Result implements Parcelable: it writes its fields in one fixed order and reads them back in
 * that order in a package-private Parcel constructor. Lists start empty from field initializers
 * and are filled by readList, while nested objects go through writeParcelable and readParcelable.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListGamesResponse extends NGResponse<ListGamesResponse.Result> {

    public ListGamesResponse() {
        // result is built up front so callers can set result.data and result.state without a null
        // check; both fields start null.
        result = new Result();
    }

    @ModelRef
    public static class Result {

        /**
         * data stays null until assigned, so code reading result.data must handle it being absent.
         */
        public ResponseData data;
        public NGState state;

    }

    @ModelRef
    public static class ResponseData implements Parcelable {

        /**
         * The list starts empty rather than null, so an untouched response iterates zero items and
         * the Parcel constructor has a list to fill.
         */
        public List<ResponseDataItems> items = new ArrayList<ResponseDataItems>();

        public ResponseData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // lists are written with writeList so that readList in the Parcel constructors can read them back
            out.writeList(items);
        }

        /**
         * CREATOR is the static field Android looks up by name when readParcelable or readList
         * rebuilds this type, so it must stay public static final and named CREATOR.
         */
        public static final Creator<ResponseData> CREATOR = new ListGamesResponseDataCreator();

        ResponseData(Parcel in) {
            // readList appends into the list the field initializer already built, since
            // initializers run before this body, and uses the item class loader to find each
            // element's CREATOR.
            in.readList(items, ResponseDataItems.class.getClassLoader());
        }

    }

    /**
     * One list entry: seven nested records or lists next to its own id, recommendTime, tagName and
     * tagType.
     */
    @ModelRef
    public static class ResponseDataItems implements Parcelable {

        public ResponseDataItemsBase base;

        public ResponseDataItemsGameadmininfo gameAdminInfo;

        public ResponseDataItemsGameuserbehavior gameUserBehavior;

        public long id;

        public List<ResponseDataItemsImages> images = new ArrayList<ResponseDataItemsImages>();

        public ResponseDataItemsRecommendreview recommendReview;

        /**
         * recommendTime is a long copied with writeLong and readLong; the code applies no unit or
         * conversion to it.
         */
        public long recommendTime;

        public ResponseDataItemsReviewsummary reviewSummary;

        public String tagName;

        public int tagType;

        public List<ResponseDataItemsVideos> videos = new ArrayList<ResponseDataItemsVideos>();

        public ResponseDataItems() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Eleven values are written in field-name order, and the constructor below mirrors
            // each slot. Swapping two writes without swapping the reads would misassign every
            // value after them.
            out.writeParcelable(base, flags);
            out.writeParcelable(gameAdminInfo, flags);
            out.writeParcelable(gameUserBehavior, flags);
            out.writeLong(id);
            // Each image is written with its class name, so readList can rebuild
            // ResponseDataItemsImages entries from it.
            out.writeList(images);
            out.writeParcelable(recommendReview, flags);
            out.writeLong(recommendTime);
            out.writeParcelable(reviewSummary, flags);
            out.writeString(tagName);
            out.writeInt(tagType);
            out.writeList(videos);
        }

        public static final Creator<ResponseDataItems> CREATOR = new ListGamesResponseDataItemsCreator();

        ResponseDataItems(Parcel in) {
            // Each readParcelable gets the nested type's class loader so the Parcel can resolve
            // that type's CREATOR; a null written by writeParcelable comes back as null.
            base = in.readParcelable(ResponseDataItemsBase.class.getClassLoader());
            gameAdminInfo = in.readParcelable(ResponseDataItemsGameadmininfo.class.getClassLoader());
            gameUserBehavior = in.readParcelable(ResponseDataItemsGameuserbehavior.class.getClassLoader());
            id = in.readLong();
            // readList adds to the existing list rather than replacing the field, so the list
            // object from the initializer is kept.
            in.readList(images, ResponseDataItemsImages.class.getClassLoader());
            recommendReview = in.readParcelable(ResponseDataItemsRecommendreview.class.getClassLoader());
            recommendTime = in.readLong();
            reviewSummary = in.readParcelable(ResponseDataItemsReviewsummary.class.getClassLoader());
            tagName = in.readString();
            tagType = in.readInt();
            in.readList(videos, ResponseDataItemsVideos.class.getClassLoader());
        }

    }

    /**
     * An image record with int height and width and string thumbnail and url.
     */
    @ModelRef
    public static class ResponseDataItemsImages implements Parcelable {

        public int height;

        public String thumbnail;

        public String url;

        public int width;

        public ResponseDataItemsImages() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The order height, thumbnail, url, width alternates int and string, and the
            // constructor must follow it exactly.
            out.writeInt(height);
            out.writeString(thumbnail);
            out.writeString(url);
            out.writeInt(width);
        }

        public static final Creator<ResponseDataItemsImages> CREATOR = new ResponseDataItemsImagesCreator();

        ResponseDataItemsImages(Parcel in) {
            height = in.readInt();
            thumbnail = in.readString();
            url = in.readString();
            width = in.readInt();
        }

    }

    /**
     * Holds a single string; its parcel form is just that string, and a null videoUrl reads back
     * as null.
     */
    @ModelRef
    public static class ResponseDataItemsVideos implements Parcelable {

        public String videoUrl;

        public ResponseDataItemsVideos() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(videoUrl);
        }

        public static final Creator<ResponseDataItemsVideos> CREATOR = new ResponseDataItemsVideosCreator();

        ResponseDataItemsVideos(Parcel in) {
            videoUrl = in.readString();
        }

    }

    /**
     * Groups a list of ResponseDataItemsReviewsummaryDimensionscores with gameId, replyCount,
     * reviewCount and a string totalScore.
     */
    @ModelRef
    public static class ResponseDataItemsReviewsummary implements Parcelable {

        public List<ResponseDataItemsReviewsummaryDimensionscores> dimensionScores = new ArrayList<ResponseDataItemsReviewsummaryDimensionscores>();

        public int gameId;

        public int replyCount;

        public int reviewCount;

        /**
         * totalScore is a String, unlike the int counts beside it, so the parcel keeps it exactly
         * as set.
         */
        public String totalScore;

        public ResponseDataItemsReviewsummary() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The list comes first in both writeToParcel and the constructor; moving it on one
            // side only would make the int reads consume list bytes.
            out.writeList(dimensionScores);
            out.writeInt(gameId);
            out.writeInt(replyCount);
            out.writeInt(reviewCount);
            out.writeString(totalScore);
        }

        public static final Creator<ResponseDataItemsReviewsummary> CREATOR = new ResponseDataItemsReviewsummaryCreator();

        ResponseDataItemsReviewsummary(Parcel in) {
            // This fills the initializer-made list before the scalar fields are read.
            in.readList(dimensionScores, ResponseDataItemsReviewsummaryDimensionscores.class.getClassLoader());
            gameId = in.readInt();
            replyCount = in.readInt();
            reviewCount = in.readInt();
            totalScore = in.readString();
        }

    }

    /**
     * One named score: a long dimensionId with a string name and score.
     */
    @ModelRef
    public static class ResponseDataItemsReviewsummaryDimensionscores implements Parcelable {

        public long dimensionId;

        public String name;

        public String score;

        public ResponseDataItemsReviewsummaryDimensionscores() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // dimensionId goes through writeLong and must be read with readLong; reading it as an
            // int would shift name and score.
            out.writeLong(dimensionId);
            out.writeString(name);
            out.writeString(score);
        }

        public static final Creator<ResponseDataItemsReviewsummaryDimensionscores> CREATOR = new MyReviewItemDataCreator();

        ResponseDataItemsReviewsummaryDimensionscores(Parcel in) {
            dimensionId = in.readLong();
            name = in.readString();
            score = in.readString();
        }

    }

    /**
     * Holds review text, its gameId and a nested user record.
     */
    @ModelRef
    public static class ResponseDataItemsRecommendreview implements Parcelable {

        public String content;

        public int gameId;

        public ResponseDataItemsRecommendreviewUser user;

        public ResponseDataItemsRecommendreview() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(content);
            out.writeInt(gameId);
            // user is written last to match the constructor; its own list and summary follow
            // inside its parcel block.
            out.writeParcelable(user, flags);
        }

        public static final Creator<ResponseDataItemsRecommendreview> CREATOR = new ResponseDataItemsRecommendreviewCreator();

        ResponseDataItemsRecommendreview(Parcel in) {
            content = in.readString();
            gameId = in.readInt();
            user = in.readParcelable(ResponseDataItemsRecommendreviewUser.class.getClassLoader());
        }

    }

    /**
     * Pairs a list of equipment entries with one summary record.
     */
    @ModelRef
    public static class ResponseDataItemsRecommendreviewUser implements Parcelable {

        public List<ResponseDataItemsRecommendreviewUserEquipments> equipments = new ArrayList<ResponseDataItemsRecommendreviewUserEquipments>();

        public ResponseDataItemsRecommendreviewUserSummary summary;

        public ResponseDataItemsRecommendreviewUser() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The list precedes the summary on both sides of the parcel.
            out.writeList(equipments);
            out.writeParcelable(summary, flags);
        }

        public static final Creator<ResponseDataItemsRecommendreviewUser> CREATOR = new ResponseDataItemsRecommendreviewUserCreator();

        ResponseDataItemsRecommendreviewUser(Parcel in) {
            in.readList(equipments, ResponseDataItemsRecommendreviewUserEquipments.class.getClassLoader());
            summary = in.readParcelable(ResponseDataItemsRecommendreviewUserSummary.class.getClassLoader());
        }

    }

    /**
     * An equipment entry with string description, name and styleImgUrl, long id and obtainTime,
     * and int styleType and type.
     */
    @ModelRef
    public static class ResponseDataItemsRecommendreviewUserEquipments implements Parcelable {

        public String description;

        public long id;

        public String name;

        public long obtainTime;

        public String styleImgUrl;

        public int styleType;

        public int type;

        public ResponseDataItemsRecommendreviewUserEquipments() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The seven fields are written in name order. Longs and ints must keep their widths on
            // both sides, since writing id as an int and reading it as a long would misalign every
            // field after it.
            out.writeString(description);
            out.writeLong(id);
            out.writeString(name);
            out.writeLong(obtainTime);
            out.writeString(styleImgUrl);
            out.writeInt(styleType);
            out.writeInt(type);
        }

        public static final Creator<ResponseDataItemsRecommendreviewUserEquipments> CREATOR = new GameTagsInfoCreator();

        ResponseDataItemsRecommendreviewUserEquipments(Parcel in) {
            description = in.readString();
            id = in.readLong();
            name = in.readString();
            obtainTime = in.readLong();
            styleImgUrl = in.readString();
            styleType = in.readInt();
            type = in.readInt();
        }

    }

    /**
     * String avatar and nickName, an int gender, and longs rtid and ucid.
     */
    @ModelRef
    public static class ResponseDataItemsRecommendreviewUserSummary implements Parcelable {

        public String avatar;

        public int gender;

        public String nickName;

        public long rtid;

        public long ucid;

        public ResponseDataItemsRecommendreviewUserSummary() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The two longs come last in both directions, after the strings and the int.
            out.writeString(avatar);
            out.writeInt(gender);
            out.writeString(nickName);
            out.writeLong(rtid);
            out.writeLong(ucid);
        }

        public static final Creator<ResponseDataItemsRecommendreviewUserSummary> CREATOR = new ResponseDataItemsRecommendreviewUserSummaryCreator();

        ResponseDataItemsRecommendreviewUserSummary(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            rtid = in.readLong();
            ucid = in.readLong();
        }

    }

    /**
     * Four string fields and an int showType.
     */
    @ModelRef
    public static class ResponseDataItemsGameadmininfo implements Parcelable {

        public String gamePosterImg;

        public String gamePosterImg4VersionB;

        public String gameZoneColor;

        public String gameZoneImg;

        /**
         * showType is only copied; nothing in these types attaches meaning to its values.
         */
        public int showType;

        public ResponseDataItemsGameadmininfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The fields are written and read in name order: gamePosterImg,
            // gamePosterImg4VersionB, gameZoneColor, gameZoneImg, showType.
            out.writeString(gamePosterImg);
            out.writeString(gamePosterImg4VersionB);
            out.writeString(gameZoneColor);
            out.writeString(gameZoneImg);
            out.writeInt(showType);
        }

        public static final Creator<ResponseDataItemsGameadmininfo> CREATOR = new ResponseDataItemsGameadmininfoCreator();

        ResponseDataItemsGameadmininfo(Parcel in) {
            gamePosterImg = in.readString();
            gamePosterImg4VersionB = in.readString();
            gameZoneColor = in.readString();
            gameZoneImg = in.readString();
            showType = in.readInt();
        }

    }

    /**
     * A descriptive record for one game that holds a nested category.
     */
    @ModelRef
    public static class ResponseDataItemsBase implements Parcelable {

        public String description;

        public ResponseDataItemsBaseGamecategory gameCategory;

        public String gameIcon;

        public int gameId;

        public String gameName;

        public String gameOriginName;

        public int gameType;

        public String pinyinFirstLetter;

        public String pinyinFull;

        public ResponseDataItemsBase() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(description);
            // The category sits second in the parcel, between description and gameIcon; a null
            // gameCategory is written as a marker and read back as null.
            out.writeParcelable(gameCategory, flags);
            out.writeString(gameIcon);
            out.writeInt(gameId);
            out.writeString(gameName);
            out.writeString(gameOriginName);
            out.writeInt(gameType);
            out.writeString(pinyinFirstLetter);
            out.writeString(pinyinFull);
        }

        public static final Creator<ResponseDataItemsBase> CREATOR = new ResponseDataItemsBaseCreator();

        ResponseDataItemsBase(Parcel in) {
            description = in.readString();
            // This must stay the second read, matching its slot in writeToParcel.
            gameCategory = in.readParcelable(ResponseDataItemsBaseGamecategory.class.getClassLoader());
            gameIcon = in.readString();
            gameId = in.readInt();
            gameName = in.readString();
            gameOriginName = in.readString();
            gameType = in.readInt();
            pinyinFirstLetter = in.readString();
            pinyinFull = in.readString();
        }

    }

    /**
     * An int liked paired with a long ucid.
     */
    @ModelRef
    public static class ResponseDataItemsGameuserbehavior implements Parcelable {

        public int liked;

        public long ucid;

        public ResponseDataItemsGameuserbehavior() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The int comes first on both sides; reading the long first would take bytes from both
            // fields.
            out.writeInt(liked);
            out.writeLong(ucid);
        }

        public static final Creator<ResponseDataItemsGameuserbehavior> CREATOR = new ResponseDataItemsGameuserbehaviorCreator();

        ResponseDataItemsGameuserbehavior(Parcel in) {
            liked = in.readInt();
            ucid = in.readLong();
        }

    }

    /**
     * A category id and name nested inside ResponseDataItemsBase.
     */
    @ModelRef
    public static class ResponseDataItemsBaseGamecategory implements Parcelable {

        public int cateId;

        public String cateName;

        public ResponseDataItemsBaseGamecategory() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // cateId is written before cateName, and the constructor reads them back in that
            // order.
            out.writeInt(cateId);
            out.writeString(cateName);
        }

        public static final Creator<ResponseDataItemsBaseGamecategory> CREATOR = new ResponseDataItemsBaseGamecategoryCreator();

        ResponseDataItemsBaseGamecategory(Parcel in) {
            cateId = in.readInt();
            cateName = in.readString();
        }

    }


}
