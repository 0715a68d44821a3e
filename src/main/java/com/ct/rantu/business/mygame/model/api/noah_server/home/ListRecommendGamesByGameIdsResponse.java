/*
 * Holds the decoded reply of the recommended-games call as a tree of objects with public fields.
 * Result carries a state and a ResponseData, whose items list holds one entry per game with base
 * info, admin images, user behavior, image and video lists, a recommended review and a review
 * summary. Every class except Result is Parcelable. Each writeToParcel emits its fields in a fixed
 * order, and the package-private Parcel constructor reads them back in that same order. Nested
 * objects go through writeParcelable/readParcelable and lists through
 * writeTypedList/createTypedArrayList with the element class's CREATOR.
 */
package com.ct.rantu.business.mygame.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListRecommendGamesByGameIdsResponse extends NGResponse<ListRecommendGamesByGameIdsResponse.Result> {

    public ListRecommendGamesByGameIdsResponse() {
        super();
        // Creating Result here lets callers reach result.state and result.data without checking
        // result itself, though both of those start as null until assigned.
        result = new Result();
    }


    @ModelRef
    public static class Result {
        public NGState state;

        public ResponseData data;

    }

    @ModelRef
    public static class ResponseData implements Parcelable {

        /**
         * Starts empty, so a freshly built ResponseData can be iterated without a null check;
         * unparceling can replace it with null, as noted below.
         */
        public List<ResponseDataItems> items = new ArrayList<>();


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the item count and then each item; a null list writes -1, and
            // createTypedArrayList then returns null, so a null items list comes back as null
            // rather than empty.
            dest.writeTypedList(this.items);
        }

        public ResponseData() {
        }

        ResponseData(Parcel in) {
            // For two items the parcel holds the count 2, then each item's fields in the order
            // ResponseDataItems.writeToParcel wrote them, and the element CREATOR rebuilds each
            // one.
            this.items = in.createTypedArrayList(ResponseDataItems.CREATOR);
        }

        public static final Creator<ResponseData> CREATOR = new ResponseDataCreator();
    }

    @ModelRef
    public static class ResponseDataItems implements Parcelable {

        public ResponseDataItemsBase base;
        public ResponseDataItemsGameadmininfo gameAdminInfo;
        public ResponseDataItemsGameuserbehavior gameUserBehavior;
        public List<ResponseDataItemsImages> images = new ArrayList<>();
        public ResponseDataItemsRecommendreview recommendReview;
        public ResponseDataItemsReviewsummary reviewSummary;
        public List<ResponseDataItemsVideos> videos = new ArrayList<>();


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These seven writes must stay in the same order as the reads in the Parcel
            // constructor below; swapping images and recommendReview on one side only, for
            // example, would misread the stream. writeParcelable accepts null and records its
            // absence.
            dest.writeParcelable(this.base, flags);
            dest.writeParcelable(this.gameAdminInfo, flags);
            dest.writeParcelable(this.gameUserBehavior, flags);
            dest.writeTypedList(this.images);
            dest.writeParcelable(this.recommendReview, flags);
            dest.writeParcelable(this.reviewSummary, flags);
            dest.writeTypedList(this.videos);
        }

        public ResponseDataItems() {
        }

        ResponseDataItems(Parcel in) {
            // readParcelable returns null where a null was written, so base, gameAdminInfo,
            // gameUserBehavior, recommendReview and reviewSummary can each be null after
            // unparceling. Each one is read with its own class's loader so the class named in the
            // parcel can be found.
            this.base = in.readParcelable(ResponseDataItemsBase.class.getClassLoader());
            this.gameAdminInfo = in.readParcelable(ResponseDataItemsGameadmininfo.class.getClassLoader());
            this.gameUserBehavior = in.readParcelable(ResponseDataItemsGameuserbehavior.class.getClassLoader());
            this.images = in.createTypedArrayList(ResponseDataItemsImages.CREATOR);
            this.recommendReview = in.readParcelable(ResponseDataItemsRecommendreview.class.getClassLoader());
            this.reviewSummary = in.readParcelable(ResponseDataItemsReviewsummary.class.getClassLoader());
            this.videos = in.createTypedArrayList(ResponseDataItemsVideos.CREATOR);
        }

        public static final Creator<ResponseDataItems> CREATOR = new ResponseDataItemsCreator();
    }

    @ModelRef
    public static class ResponseDataItemsVideos implements Parcelable {

        public String videoUrl;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each video entry carries only its URL string; writeString and readString keep a null
            // value as null.
            dest.writeString(this.videoUrl);
        }

        public ResponseDataItemsVideos() {
        }

        ResponseDataItemsVideos(Parcel in) {
            this.videoUrl = in.readString();
        }

        public static final Creator<ResponseDataItemsVideos> CREATOR = new ResponseDataItemsVideosCreator();
    }

    @ModelRef
    public static class ResponseDataItemsReviewsummary implements Parcelable {

        public List<ResponseDataItemsReviewsummaryDimensionscores> dimensionScores = new ArrayList<>();
        public int gameId;
        public int replyCount;
        public int reviewCount;
        public String totalScore;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The wire order is dimensionScores, gameId, replyCount, reviewCount, totalScore, and
            // the constructor mirrors it exactly. totalScore is a String rather than a number, so
            // it passes through unchanged.
            dest.writeTypedList(this.dimensionScores);
            dest.writeInt(this.gameId);
            dest.writeInt(this.replyCount);
            dest.writeInt(this.reviewCount);
            dest.writeString(this.totalScore);
        }

        public ResponseDataItemsReviewsummary() {
        }

        ResponseDataItemsReviewsummary(Parcel in) {
            // A null dimensionScores list written above comes back as null here, not as the empty
            // list the field starts with.
            this.dimensionScores = in.createTypedArrayList(ResponseDataItemsReviewsummaryDimensionscores.CREATOR);
            this.gameId = in.readInt();
            this.replyCount = in.readInt();
            this.reviewCount = in.readInt();
            this.totalScore = in.readString();
        }

        public static final Creator<ResponseDataItemsReviewsummary> CREATOR = new ResponseDataItemsReviewsummaryCreator();
    }

    @ModelRef
    public static class ResponseDataItemsReviewsummaryDimensionscores implements Parcelable {

        public long dimensionId;
        public String name;
        public String score;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // dimensionId is a long and must be read with readLong; reading it with a narrower
            // type would shift name and score onto the wrong bytes.
            dest.writeLong(this.dimensionId);
            dest.writeString(this.name);
            dest.writeString(this.score);
        }

        public ResponseDataItemsReviewsummaryDimensionscores() {
        }

        ResponseDataItemsReviewsummaryDimensionscores(Parcel in) {
            this.dimensionId = in.readLong();
            this.name = in.readString();
            this.score = in.readString();
        }

        public static final Creator<ResponseDataItemsReviewsummaryDimensionscores> CREATOR = new MyReviewItemDataCreator();
    }

    @ModelRef
    public static class ResponseDataItemsRecommendreview implements Parcelable {

        public String content;
        public int gameId;
        public ResponseDataItemsRecommendreviewUser user;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The wire order is content, gameId, then the nested user object, whose equipment list
            // and summary travel inside that object's own writeToParcel.
            dest.writeString(this.content);
            dest.writeInt(this.gameId);
            dest.writeParcelable(this.user, flags);
        }

        public ResponseDataItemsRecommendreview() {
        }

        ResponseDataItemsRecommendreview(Parcel in) {
            this.content = in.readString();
            this.gameId = in.readInt();
            this.user = in.readParcelable(ResponseDataItemsRecommendreviewUser.class.getClassLoader());
        }

        public static final Creator<ResponseDataItemsRecommendreview> CREATOR = new ResponseDataItemsRecommendreviewCreator();
    }

    @ModelRef
    public static class ResponseDataItemsRecommendreviewUser implements Parcelable {

        public List<ResponseDataItemsRecommendreviewUserEquipments> equipments = new ArrayList<>();
        public ResponseDataItemsRecommendreviewUserSummary summary;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The equipments list goes first and summary second; on reading, a null summary comes
            // back null and a null equipments list comes back null rather than empty.
            dest.writeTypedList(this.equipments);
            dest.writeParcelable(this.summary, flags);
        }

        public ResponseDataItemsRecommendreviewUser() {
        }

        ResponseDataItemsRecommendreviewUser(Parcel in) {
            this.equipments = in.createTypedArrayList(ResponseDataItemsRecommendreviewUserEquipments.CREATOR);
            this.summary = in.readParcelable(ResponseDataItemsRecommendreviewUserSummary.class.getClassLoader());
        }

        public static final Creator<ResponseDataItemsRecommendreviewUser> CREATOR = new ResponseDataItemsRecommendreviewUserCreator();
    }

    @ModelRef
    public static class ResponseDataItemsRecommendreviewUserSummary implements Parcelable {

        public String avatar;
        public int gender;
        public String nickName;
        public long rtid;
        public long ucid;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each field must keep its exact write type on both sides: gender is an int, while
            // rtid and ucid are longs, and the constructor reads them in the same order and
            // widths.
            dest.writeString(this.avatar);
            dest.writeInt(this.gender);
            dest.writeString(this.nickName);
            dest.writeLong(this.rtid);
            dest.writeLong(this.ucid);
        }

        public ResponseDataItemsRecommendreviewUserSummary() {
        }

        ResponseDataItemsRecommendreviewUserSummary(Parcel in) {
            this.avatar = in.readString();
            this.gender = in.readInt();
            this.nickName = in.readString();
            this.rtid = in.readLong();
            this.ucid = in.readLong();
        }

        public static final Creator<ResponseDataItemsRecommendreviewUserSummary> CREATOR = new ResponseDataItemsRecommendreviewUserSummaryCreator();
    }

    @ModelRef
    public static class ResponseDataItemsRecommendreviewUserEquipments implements Parcelable {

        public String description;
        public long id;
        public String name;
        public String styleImgUrl;
        public int styleType;
        public int type;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six fields are written in the order description, id, name, styleImgUrl, styleType,
            // type; id is the only long, and the two type values are ints.
            dest.writeString(this.description);
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.styleImgUrl);
            dest.writeInt(this.styleType);
            dest.writeInt(this.type);
        }

        public ResponseDataItemsRecommendreviewUserEquipments() {
        }

        ResponseDataItemsRecommendreviewUserEquipments(Parcel in) {
            this.description = in.readString();
            this.id = in.readLong();
            this.name = in.readString();
            this.styleImgUrl = in.readString();
            this.styleType = in.readInt();
            this.type = in.readInt();
        }

        public static final Creator<ResponseDataItemsRecommendreviewUserEquipments> CREATOR = new GameTagsInfoCreator();
    }

    @ModelRef
    public static class ResponseDataItemsImages implements Parcelable {

        public int height;
        public String thumbnail;
        public String url;
        public int width;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // height is written before width and read in the same order; because both are ints,
            // swapping them on one side only would quietly exchange the two sizes instead of
            // failing.
            dest.writeInt(this.height);
            dest.writeString(this.thumbnail);
            dest.writeString(this.url);
            dest.writeInt(this.width);
        }

        public ResponseDataItemsImages() {
        }

        ResponseDataItemsImages(Parcel in) {
            this.height = in.readInt();
            this.thumbnail = in.readString();
            this.url = in.readString();
            this.width = in.readInt();
        }

        public static final Creator<ResponseDataItemsImages> CREATOR = new ResponseDataItemsImagesCreator();
    }

    @ModelRef
    public static class ResponseDataItemsGameuserbehavior implements Parcelable {

        public int liked;
        public long ucid;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // liked is an int, not a boolean, and goes on the wire as one; ucid follows as a long.
            dest.writeInt(this.liked);
            dest.writeLong(this.ucid);
        }

        public ResponseDataItemsGameuserbehavior() {
        }

        ResponseDataItemsGameuserbehavior(Parcel in) {
            this.liked = in.readInt();
            this.ucid = in.readLong();
        }

        public static final Creator<ResponseDataItemsGameuserbehavior> CREATOR = new ResponseDataItemsGameuserbehaviorCreator();
    }

    @ModelRef
    public static class ResponseDataItemsGameadmininfo implements Parcelable {

        public String gamePosterImg;
        public String gameZoneImg;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both image fields are strings, written poster first and zone second, and either may
            // be null.
            dest.writeString(this.gamePosterImg);
            dest.writeString(this.gameZoneImg);
        }

        public ResponseDataItemsGameadmininfo() {
        }

        ResponseDataItemsGameadmininfo(Parcel in) {
            this.gamePosterImg = in.readString();
            this.gameZoneImg = in.readString();
        }

        public static final Creator<ResponseDataItemsGameadmininfo> CREATOR = new ResponseDataItemsGameadminfoCreator();
    }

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


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.description);
            // gameCategory sits second, between description and gameIcon, so the category's own
            // fields are embedded at that point in this object's stream.
            dest.writeParcelable(this.gameCategory, flags);
            dest.writeString(this.gameIcon);
            dest.writeInt(this.gameId);
            dest.writeString(this.gameName);
            dest.writeString(this.gameOriginName);
            dest.writeInt(this.gameType);
            dest.writeString(this.pinyinFirstLetter);
            dest.writeString(this.pinyinFull);
        }

        public ResponseDataItemsBase() {
        }

        ResponseDataItemsBase(Parcel in) {
            this.description = in.readString();
            // This read must come at the same position as the write above; otherwise the
            // category's fields would be taken as gameIcon and the values after it.
            this.gameCategory = in.readParcelable(ResponseDataItemsBaseGamecategory.class.getClassLoader());
            this.gameIcon = in.readString();
            this.gameId = in.readInt();
            this.gameName = in.readString();
            this.gameOriginName = in.readString();
            this.gameType = in.readInt();
            this.pinyinFirstLetter = in.readString();
            this.pinyinFull = in.readString();
        }

        public static final Creator<ResponseDataItemsBase> CREATOR = new ResponseDataItemsBaseCreator();
    }

    @ModelRef
    public static class ResponseDataItemsBaseGamecategory implements Parcelable {

        public int cateId;
        public String cateName;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // cateId then cateName; this is the innermost level of the tree and holds no further
            // nested objects.
            dest.writeInt(this.cateId);
            dest.writeString(this.cateName);
        }

        public ResponseDataItemsBaseGamecategory() {
        }

        ResponseDataItemsBaseGamecategory(Parcel in) {
            this.cateId = in.readInt();
            this.cateName = in.readString();
        }

        public static final Creator<ResponseDataItemsBaseGamecategory> CREATOR = new ResponseDataItemsBaseGamecategoryCreator();
    }

}
