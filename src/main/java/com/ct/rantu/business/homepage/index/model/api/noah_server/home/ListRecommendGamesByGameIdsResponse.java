/*
 * Models the reply to the recommended-games-by-IDs call as a tree of public-field holders. Result
 * carries a state and a ResponseData, whose items each describe one recommended game. Each item
 * has nested parts for base info, admin display settings, user behavior, images, a recommended
 * review, a review summary, stat info and videos. Every nested holder except Result is an Android
 * Parcelable. Each writes its fields to a Parcel in declaration order, and its Parcel constructor
 * reads them back in that same order, so the two must always change together. Nested objects use
 * writeParcelable/readParcelable, and lists use writeTypedList/readTypedList with the element
 * type's CREATOR.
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
public class ListRecommendGamesByGameIdsResponse extends NGResponse<ListRecommendGamesByGameIdsResponse.Result>{

    public ListRecommendGamesByGameIdsResponse() {
        // Only the Result shell is created here; its state and data fields start out null.
        this.result = new Result();
    }

    /**
     * Result has no Parcel support of its own, so only the ResponseData beneath it can be written
     * to a Parcel.
     */
    @ModelRef
    public static class Result{
        public NGState state;
        public ResponseData data;

    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * Starts as an empty list, so a new ResponseData has zero items rather than a null list.
         */
        public List<ResponseDataItems> items = new ArrayList<>();

        public ResponseData() {

        }

        ResponseData(Parcel in) {
            // Each element is rebuilt with ResponseDataItems.CREATOR and added to the list from
            // the field initializer. The count it reads is the one writeTypedList wrote in
            // writeToParcel.
            in.readTypedList(items, ResponseDataItems.CREATOR);
        }

        @Override
        public int describeContents() {
            // Zero means these holders carry no file descriptors. Every Parcelable in this file
            // returns the same value.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(items);
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild a ResponseData from a
         * Parcel.
         */
        public static final Creator<ResponseData> CREATOR = new ResponseDataCreator();
    }

    /**
     * One recommended game entry with twelve fields. Eight are nested holders or lists; the other
     * four are recommendTime, tagDisableTime, tagName and tagType.
     */
    @ModelRef
    public static class ResponseDataItems implements Parcelable {
        public ResponseDataItemsBase base;
        public ResponseDataItemsGameadmininfo gameAdminInfo;
        public ResponseDataItemsGameuserbehavior gameUserBehavior;
        public List<ResponseDataItemsImages> images = new ArrayList<>();
        public ResponseDataItemsRecommendreview recommendReview;
        public long recommendTime;
        public ResponseDataItemsReviewsummary reviewSummary;
        public ResponseDataItemsStatinfo statInfo;
        public long tagDisableTime;
        public String tagName;
        public int tagType;
        public List<ResponseDataItemsVideos> videos = new ArrayList<>();

        public ResponseDataItems() {

        }

        /**
         * Reads the twelve fields in exactly the order writeToParcel writes them. Each
         * readParcelable gets the nested type's class loader so the class name stored in the
         * Parcel can be resolved. A part written as null comes back null.
         */
        ResponseDataItems(Parcel in) {
            base = in.readParcelable(ResponseDataItemsBase.class.getClassLoader());
            gameAdminInfo = in.readParcelable(ResponseDataItemsGameadmininfo.class.getClassLoader());
            gameUserBehavior = in.readParcelable(ResponseDataItemsGameuserbehavior.class.getClassLoader());
            // The two lists, images here and videos last, are filled in place, so they stay
            // non-null even when they hold zero entries.
            in.readTypedList(images, ResponseDataItemsImages.CREATOR);
            recommendReview = in.readParcelable(ResponseDataItemsRecommendreview.class.getClassLoader());
            recommendTime = in.readLong();
            reviewSummary = in.readParcelable(ResponseDataItemsReviewsummary.class.getClassLoader());
            statInfo = in.readParcelable(ResponseDataItemsStatinfo.class.getClassLoader());
            tagDisableTime = in.readLong();
            tagName = in.readString();
            tagType = in.readInt();
            in.readTypedList(videos, ResponseDataItemsVideos.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // writeParcelable stores the class name ahead of the object's own fields and accepts
            // null. A missing nested part therefore does not break the order of the fields after
            // it.
            out.writeParcelable(base, flags);
            out.writeParcelable(gameAdminInfo, flags);
            out.writeParcelable(gameUserBehavior, flags);
            out.writeTypedList(images);
            out.writeParcelable(recommendReview, flags);
            out.writeLong(recommendTime);
            out.writeParcelable(reviewSummary, flags);
            out.writeParcelable(statInfo, flags);
            out.writeLong(tagDisableTime);
            // writeString also accepts null, and readString returns it as null.
            out.writeString(tagName);
            out.writeInt(tagType);
            out.writeTypedList(videos);
        }

        public static final Creator<ResponseDataItems> CREATOR = new ResponseDataItemsCreator();
    }

    /**
     * Core identity of a game. Its nine fields include one nested holder, gameCategory, which sits
     * second in the Parcel order.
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

        /**
         * The nested gameCategory is read between description and gameIcon. Moving either side
         * alone would shift every later int and string.
         */
        ResponseDataItemsBase(Parcel in) {
            description = in.readString();
            gameCategory = in.readParcelable(ResponseDataItemsBaseGamecategory.class.getClassLoader());
            gameIcon = in.readString();
            gameId = in.readInt();
            gameName = in.readString();
            gameOriginName = in.readString();
            gameType = in.readInt();
            pinyinFirstLetter = in.readString();
            pinyinFull = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(description);
            // The category is written with the same flags passed into this call.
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
    }

    /**
     * A category made of an int ID and a name, written in that order.
     */
    @ModelRef
    public static class ResponseDataItemsBaseGamecategory implements Parcelable {
        public int cateId;
        public String cateName;

        public ResponseDataItemsBaseGamecategory() {

        }

        ResponseDataItemsBaseGamecategory(Parcel in) {
            cateId = in.readInt();
            cateName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(cateId);
            out.writeString(cateName);
        }

        public static final Creator<ResponseDataItemsBaseGamecategory> CREATOR = new ResponseDataItemsBaseGamecategoryCreator();
    }

    /**
     * Four display strings followed by the int showType. All strings come first in the Parcel.
     */
    @ModelRef
    public static class ResponseDataItemsGameadmininfo implements Parcelable {
        public String gamePosterImg;
        public String gamePosterImg4VersionB;
        public String gameZoneColor;
        public String gameZoneImg;
        public int showType;

        public ResponseDataItemsGameadmininfo() {

        }

        /**
         * Strings are read in the same order they are written, with showType last.
         */
        ResponseDataItemsGameadmininfo(Parcel in) {
            gamePosterImg = in.readString();
            gamePosterImg4VersionB = in.readString();
            gameZoneColor = in.readString();
            gameZoneImg = in.readString();
            showType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(gamePosterImg);
            out.writeString(gamePosterImg4VersionB);
            out.writeString(gameZoneColor);
            out.writeString(gameZoneImg);
            out.writeInt(showType);
        }

        public static final Creator<ResponseDataItemsGameadmininfo> CREATOR = new ResponseDataItemsGameadmininfoCreator();
    }

    /**
     * liked is kept as an int and parceled with writeInt, followed by ucid as a long.
     */
    @ModelRef
    public static class ResponseDataItemsGameuserbehavior implements Parcelable {
        public int liked;
        public long ucid;

        public ResponseDataItemsGameuserbehavior() {

        }

        ResponseDataItemsGameuserbehavior(Parcel in) {
            liked = in.readInt();
            ucid = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(liked);
            out.writeLong(ucid);
        }

        public static final Creator<ResponseDataItemsGameuserbehavior> CREATOR = new ResponseDataItemsGameuserbehaviorCreator();
    }

    /**
     * Image entry. Height is written first and width last, with thumbnail and url between them.
     */
    @ModelRef
    public static class ResponseDataItemsImages implements Parcelable {
        public int height;
        public String thumbnail;
        public String url;
        public int width;

        public ResponseDataItemsImages() {

        }

        /**
         * Reading height and width in swapped order would silently swap the two dimensions,
         * because both are ints.
         */
        ResponseDataItemsImages(Parcel in) {
            height = in.readInt();
            thumbnail = in.readString();
            url = in.readString();
            width = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(height);
            out.writeString(thumbnail);
            out.writeString(url);
            out.writeInt(width);
        }

        public static final Creator<ResponseDataItemsImages> CREATOR = new ResponseDataItemsImagesCreator();
    }

    /**
     * Review shown with a recommendation. It holds content, a gameId and a nested user, which in
     * turn holds an equipment list and a summary, three levels below an item.
     */
    @ModelRef
    public static class ResponseDataItemsRecommendreview implements Parcelable {
        public String content;
        public int gameId;
        public ResponseDataItemsRecommendreviewUser user;

        public ResponseDataItemsRecommendreview() {

        }

        ResponseDataItemsRecommendreview(Parcel in) {
            content = in.readString();
            gameId = in.readInt();
            // The user is read last, matching writeToParcel, which writes it after content and
            // gameId.
            user = in.readParcelable(ResponseDataItemsRecommendreviewUser.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(content);
            out.writeInt(gameId);
            out.writeParcelable(user, flags);
        }

        public static final Creator<ResponseDataItemsRecommendreview> CREATOR = new ResponseDataItemsRecommendreviewCreator();
    }

    /**
     * The equipment list comes before summary in both directions of the Parcel.
     */
    @ModelRef
    public static class ResponseDataItemsRecommendreviewUser implements Parcelable {
        public List<ResponseDataItemsRecommendreviewUserEquipments> equipments = new ArrayList<>();
        public ResponseDataItemsRecommendreviewUserSummary summary;

        public ResponseDataItemsRecommendreviewUser() {

        }

        ResponseDataItemsRecommendreviewUser(Parcel in) {
            // Each equipment entry is rebuilt with that type's CREATOR into the list made by the
            // field initializer.
            in.readTypedList(equipments, ResponseDataItemsRecommendreviewUserEquipments.CREATOR);
            summary = in.readParcelable(ResponseDataItemsRecommendreviewUserSummary.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(equipments);
            out.writeParcelable(summary, flags);
        }

        public static final Creator<ResponseDataItemsRecommendreviewUser> CREATOR = new ResponseDataItemsRecommendreviewUserCreator();
    }

    /**
     * Seven fields: id and obtainTime are longs, while styleType and type are ints.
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

        /**
         * The order is string, long, string, long, string, int, int, exactly as writeToParcel
         * writes it.
         */
        ResponseDataItemsRecommendreviewUserEquipments(Parcel in) {
            description = in.readString();
            id = in.readLong();
            name = in.readString();
            obtainTime = in.readLong();
            styleImgUrl = in.readString();
            styleType = in.readInt();
            type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(description);
            out.writeLong(id);
            out.writeString(name);
            out.writeLong(obtainTime);
            out.writeString(styleImgUrl);
            out.writeInt(styleType);
            out.writeInt(type);
        }

        public static final Creator<ResponseDataItemsRecommendreviewUserEquipments> CREATOR = new ResponseDataItemsRecommendreviewUserEquipmentsCreator();
    }

    /**
     * User summary. gender is an int, and rtid and ucid are longs written last.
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

        ResponseDataItemsRecommendreviewUserSummary(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            rtid = in.readLong();
            ucid = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(avatar);
            out.writeInt(gender);
            out.writeString(nickName);
            out.writeLong(rtid);
            out.writeLong(ucid);
        }

        public static final Creator<ResponseDataItemsRecommendreviewUserSummary> CREATOR = new ResponseDataItemsRecommendreviewUserSummaryCreator();
    }

    /**
     * Review totals for one game. The per-dimension score list is parceled first, then gameId,
     * replyCount, reviewCount and totalScore.
     */
    @ModelRef
    public static class ResponseDataItemsReviewsummary implements Parcelable {
        public List<ResponseDataItemsReviewsummaryDimensionscores> dimensionScores = new ArrayList<>();
        public int gameId;
        public int replyCount;
        public int reviewCount;
        /**
         * totalScore is kept as a String, not a number, and is parceled with writeString.
         */
        public String totalScore;

        public ResponseDataItemsReviewsummary() {

        }

        /**
         * The typed list must come off the Parcel before the three ints because it was written
         * first.
         */
        ResponseDataItemsReviewsummary(Parcel in) {
            in.readTypedList(dimensionScores, ResponseDataItemsReviewsummaryDimensionscores.CREATOR);
            gameId = in.readInt();
            replyCount = in.readInt();
            reviewCount = in.readInt();
            totalScore = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(dimensionScores);
            out.writeInt(gameId);
            out.writeInt(replyCount);
            out.writeInt(reviewCount);
            out.writeString(totalScore);
        }

        public static final Creator<ResponseDataItemsReviewsummary> CREATOR = new ResponseDataItemsReviewsummaryCreator();
    }

    /**
     * One scored dimension: a long ID, a name, and a score held as a String.
     */
    @ModelRef
    public static class ResponseDataItemsReviewsummaryDimensionscores implements Parcelable {
        public long dimensionId;
        public String name;
        public String score;

        public ResponseDataItemsReviewsummaryDimensionscores() {

        }

        ResponseDataItemsReviewsummaryDimensionscores(Parcel in) {
            dimensionId = in.readLong();
            name = in.readString();
            score = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(dimensionId);
            out.writeString(name);
            out.writeString(score);
        }

        public static final Creator<ResponseDataItemsReviewsummaryDimensionscores> CREATOR = new ResponseDataItemsReviewsummaryDimensionscoresCreator();
    }

    /**
     * Two string identifiers, sceneId then slotId.
     */
    @ModelRef
    public static class ResponseDataItemsStatinfo implements Parcelable {
        public String sceneId;
        public String slotId;

        public ResponseDataItemsStatinfo() {

        }

        ResponseDataItemsStatinfo(Parcel in) {
            sceneId = in.readString();
            slotId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(sceneId);
            out.writeString(slotId);
        }

        public static final Creator<ResponseDataItemsStatinfo> CREATOR = new ResponseDataItemsStatinfoCreator();
    }

    /**
     * Video entry with only a URL.
     */
    @ModelRef
    public static class ResponseDataItemsVideos implements Parcelable {
        public String videoUrl;

        public ResponseDataItemsVideos() {

        }

        ResponseDataItemsVideos(Parcel in) {
            videoUrl = in.readString();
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
    }
}
