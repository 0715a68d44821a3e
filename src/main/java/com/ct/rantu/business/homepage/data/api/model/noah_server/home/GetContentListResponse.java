/*
 * Models the reply of a home-page content list call as public-field classes, and every nested
 * class below Result can be written to and rebuilt from an Android Parcel. Result pairs a state
 * with ResponseData, whose contents list holds entries that each carry an int module type and up
 * to three modules: a subject module with a list of subject entries, a daily game module with a
 * list of items, and one best game module. The daily and best game branches repeat the same shape
 * as separate classes: game with images, videos, category and editor info, like counts, review
 * summary, and recommended contents whose user has a summary and equipments. Each parcel
 * constructor reads its fields in exactly the order its writeToParcel wrote them, and hands nested
 * objects and lists to their own CREATOR or class loader. A round trip therefore walks the tree
 * depth first, and a change to one class's field order must be made in both of its methods.
 */
package com.ct.rantu.business.homepage.data.api.model.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;
import cn.brivovia.maso.base.model.page.index.IndexPageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 得到内容列表项服务
 */
@ModelRef
public class GetContentListResponse extends NGResponse<GetContentListResponse.Result> {

    /**
     * Gives the inherited result field a fresh Result, so callers can reach result.state and
     * result.data without first checking result for null. Both of those fields still start as null
     * until they are filled in.
     */
    public GetContentListResponse() {
        result = new Result();
    }
    @ModelRef
    public static class ResponseDataContentsSubjectmoduleSubjectinfosUserSummary implements Parcelable{
        public String avatar;
        public int gender;
        public String nickName;
        public long ucid;

        /**
         * Leaves every field at its Java default: the strings are null, and gender and ucid are 0
         * until assigned.
         */
        public ResponseDataContentsSubjectmoduleSubjectinfosUserSummary(){}

        /**
         * Reads the four fields in the same order writeToParcel emits them. Parcel values carry no
         * names, so a read out of order would give every later field the wrong bytes.
         * Package-private, so code outside this package goes through CREATOR.
         */
        ResponseDataContentsSubjectmoduleSubjectinfosUserSummary(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            ucid = in.readLong();
        }

        /**
         * The platform finds this public static field by its name CREATOR when it unparcels.
         * createFromParcel delegates to the parcel constructor, and newArray only allocates a
         * typed array of the requested size whose slots are null.
         */
        public static final Creator<ResponseDataContentsSubjectmoduleSubjectinfosUserSummary> CREATOR = new Creator<ResponseDataContentsSubjectmoduleSubjectinfosUserSummary>() {
            @Override
            public ResponseDataContentsSubjectmoduleSubjectinfosUserSummary createFromParcel(Parcel in) {
                return new ResponseDataContentsSubjectmoduleSubjectinfosUserSummary(in);
            }

            @Override
            public ResponseDataContentsSubjectmoduleSubjectinfosUserSummary[] newArray(int size) {
                return new ResponseDataContentsSubjectmoduleSubjectinfosUserSummary[size];
            }
        };

        /**
         * Returns 0 because no written field is a file descriptor, so no content flags apply.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeInt(gender);
            dest.writeString(nickName);
            dest.writeLong(ucid);
        }
    }
    @ModelRef
    public static class ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments implements Parcelable{
        public String description;
        public long id;
        public String name;
        public String styleImgUrl;
        public int styleType;
        public int type;

        public ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments(){}
        /**
         * styleType and type are adjacent ints, so a swap of their reads would go unnoticed. For
         * example, styleType 2 and type 5 would come back as 5 and 2. Keep this order in lockstep
         * with writeToParcel.
         */
        ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments(Parcel in) {
            description = in.readString();
            id = in.readLong();
            name = in.readString();
            styleImgUrl = in.readString();
            styleType = in.readInt();
            type = in.readInt();
        }

        /**
         * Delegates unparcelling to the package-private constructor. The element list in the
         * subject author's user passes this CREATOR to readTypedList.
         */
        public static final Creator<ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments> CREATOR = new Creator<ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments>() {
            @Override
            public ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments createFromParcel(Parcel in) {
                return new ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments(in);
            }

            @Override
            public ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments[] newArray(int size) {
                return new ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeString(styleImgUrl);
            dest.writeInt(styleType);
            dest.writeInt(type);
        }
    }
    @ModelRef
    public static class ResponseDataContentsSubjectmoduleSubjectinfosUser implements Parcelable{
        public List<ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments> equipments;
        public ResponseDataContentsSubjectmoduleSubjectinfosUserSummary summary;

        /**
         * The equipment list starts empty rather than null, but summary stays null until set.
         */
        public ResponseDataContentsSubjectmoduleSubjectinfosUser(){
            equipments = new ArrayList();
        }

        /**
         * readTypedList fills the list it is given instead of returning one, so the list is
         * created before the call. The summary is read with its own class's loader, so
         * readParcelable can resolve the class name that writeParcelable recorded.
         */
        ResponseDataContentsSubjectmoduleSubjectinfosUser(Parcel in) {
            equipments = new ArrayList();
            in.readTypedList(equipments, ResponseDataContentsSubjectmoduleSubjectinfosUserEquipments.CREATOR);

            summary = in.readParcelable(ResponseDataContentsSubjectmoduleSubjectinfosUserSummary.class.getClassLoader());
        }

        /**
         * Used by readParcelable in the subject entry constructor to rebuild the user, together
         * with the class loader passed there.
         */
        public static final Creator<ResponseDataContentsSubjectmoduleSubjectinfosUser> CREATOR = new Creator<ResponseDataContentsSubjectmoduleSubjectinfosUser>() {
            @Override
            public ResponseDataContentsSubjectmoduleSubjectinfosUser createFromParcel(Parcel in) {
                return new ResponseDataContentsSubjectmoduleSubjectinfosUser(in);
            }

            @Override
            public ResponseDataContentsSubjectmoduleSubjectinfosUser[] newArray(int size) {
                return new ResponseDataContentsSubjectmoduleSubjectinfosUser[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(equipments);
            dest.writeParcelable(summary, flags);
        }
    }
    @ModelRef
    public static class ResponseDataContentsSubjectmoduleSubjectinfos implements Parcelable{
        public String description;
        public String imageUrl;
        public long publishTime;
        public long subjectId;
        public String subTitle;
        public String title;
        public ResponseDataContentsSubjectmoduleSubjectinfosUser user;

        /**
         * Leaves user null and all strings null. Only the parcel path or direct assignment fills
         * them.
         */
        public ResponseDataContentsSubjectmoduleSubjectinfos(){
        }

        /**
         * The two longs sit between the first pair of strings and the last pair. Because both are
         * longs, reading them in reverse order would swap them silently: publishTime 1500 and
         * subjectId 42 would come back as 42 and 1500.
         */
        ResponseDataContentsSubjectmoduleSubjectinfos(Parcel in) {
            description = in.readString();
            imageUrl = in.readString();
            publishTime = in.readLong();
            subjectId = in.readLong();
            subTitle = in.readString();
            title = in.readString();

            user = in.readParcelable(ResponseDataContentsSubjectmoduleSubjectinfosUser.class.getClassLoader());
        }

        /**
         * Used by the subject module's readTypedList to rebuild each entry in the order it was
         * written.
         */
        public static final Creator<ResponseDataContentsSubjectmoduleSubjectinfos> CREATOR = new Creator<ResponseDataContentsSubjectmoduleSubjectinfos>() {
            @Override
            public ResponseDataContentsSubjectmoduleSubjectinfos createFromParcel(Parcel in) {
                return new ResponseDataContentsSubjectmoduleSubjectinfos(in);
            }

            @Override
            public ResponseDataContentsSubjectmoduleSubjectinfos[] newArray(int size) {
                return new ResponseDataContentsSubjectmoduleSubjectinfos[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeString(imageUrl);
            dest.writeLong(publishTime);
            dest.writeLong(subjectId);
            dest.writeString(subTitle);
            dest.writeString(title);
            dest.writeParcelable(user, flags);
        }
    }
    @ModelRef
    public static class ResponseDataContentsSubjectmodule extends IndexPageResponse implements Parcelable{

        public String guid;
        public List<ResponseDataContentsSubjectmoduleSubjectinfos> subjectInfos;

        /**
         * subjectInfos starts empty so it can be iterated before any data arrives. guid stays
         * null.
         */
        public ResponseDataContentsSubjectmodule() {
            subjectInfos = new ArrayList();
        }

        /**
         * guid is read before the list because writeToParcel writes it first. The list is then
         * created empty and filled by readTypedList using the subject entry CREATOR, which keeps
         * the entries in their written order.
         */
        ResponseDataContentsSubjectmodule(Parcel in) {
            guid = in.readString();
            subjectInfos = new ArrayList();
            in.readTypedList(subjectInfos, ResponseDataContentsSubjectmoduleSubjectinfos.CREATOR);
        }

        /**
         * readParcelable finds this CREATOR through the class name when a content entry's
         * subjectModule is rebuilt.
         */
        public static final Creator<ResponseDataContentsSubjectmodule> CREATOR = new Creator<ResponseDataContentsSubjectmodule>() {
            @Override
            public ResponseDataContentsSubjectmodule createFromParcel(Parcel in) {
                return new ResponseDataContentsSubjectmodule(in);
            }

            @Override
            public ResponseDataContentsSubjectmodule[] newArray(int size) {
                return new ResponseDataContentsSubjectmodule[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(guid);
            dest.writeTypedList(subjectInfos);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores implements Parcelable{
        public long dimensionId;
        public String name;
        public String score;

        public ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores(){}

        /**
         * Reads the long id, then name, then score, matching writeToParcel. Moving the long would
         * shift the two strings out of place.
         */
        ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores(Parcel in) {
            dimensionId = in.readLong();
            name = in.readString();
            score = in.readString();
        }

        /**
         * Handed to readTypedList by the daily review summary to rebuild its dimension list.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(dimensionId);
            dest.writeString(name);
            dest.writeString(score);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsReviewsummary implements Parcelable{
        public List<ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores> dimensionScores;
        public int gameId;
        public int reviewCount;
        public String totalScore;

        /**
         * The dimension list starts empty. gameId and reviewCount are 0 and totalScore is null
         * until set.
         */
        public ResponseDataContentsDailygamemoduleItemsReviewsummary(){
            dimensionScores = new ArrayList<>();
        }

        /**
         * The dimension list is read first, as in writeToParcel, then the two ints and the total
         * score. gameId and reviewCount are both ints, so swapping their reads would pass
         * unnoticed: gameId 7 with reviewCount 120 would come back as 120 and 7.
         */
        ResponseDataContentsDailygamemoduleItemsReviewsummary(Parcel in) {
            dimensionScores = new ArrayList<>();
            in.readTypedList(dimensionScores,ResponseDataContentsDailygamemoduleItemsReviewsummaryDimensionscores.CREATOR);
            gameId = in.readInt();
            reviewCount = in.readInt();
            totalScore = in.readString();
        }

        /**
         * Resolved by class name when a daily item reads its reviewSummary through readParcelable.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsReviewsummary> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsReviewsummary>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsReviewsummary createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsReviewsummary(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsReviewsummary[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsReviewsummary[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(dimensionScores);

            dest.writeInt(gameId);
            dest.writeInt(reviewCount);
            dest.writeString(totalScore);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary implements Parcelable{

        public String avatar;
        public int gender;
        public String nickName;
        public long ucid;

        /**
         * Fields start at their defaults: null strings, and 0 for gender and ucid.
         */
        public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary(){}

        /**
         * Reads avatar, gender, nickName, ucid, the same string, int, string, long pattern that
         * writeToParcel produces.
         */
        ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            ucid = in.readLong();
        }

        /**
         * readParcelable in the recommended-content user constructor resolves this CREATOR through
         * the recorded class name.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeInt(gender);
            dest.writeString(nickName);
            dest.writeLong(ucid);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments implements Parcelable{

        public String description;
        public long id;
        public String name;
        public String styleImgUrl;
        public int styleType;
        public int type;

        public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments(){}

        /**
         * The read order description, id, name, styleImgUrl, styleType, type must stay identical
         * to writeToParcel. The two trailing ints would otherwise swap without any error.
         */
        ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments(Parcel in) {
            description = in.readString();
            id = in.readLong();
            name = in.readString();
            styleImgUrl = in.readString();
            styleType = in.readInt();
            type = in.readInt();
        }

        /**
         * Passed to readTypedList when a daily recommended-content user rebuilds its equipment
         * list.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeString(styleImgUrl);
            dest.writeInt(styleType);
            dest.writeInt(type);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser implements Parcelable{

        public List<ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments> equipments;
        public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary summary;

        /**
         * The equipment list is created empty, while summary stays null.
         */
        public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser(){
            equipments = new ArrayList<>();
        }

        /**
         * The list must exist before readTypedList fills it. The summary follows with its own
         * class loader, so a null written summary comes back null.
         */
        ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser(Parcel in) {
            equipments = new ArrayList<>();
            in.readTypedList(equipments,ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserEquipments.CREATOR);
            summary = in.readParcelable(ResponseDataContentsDailygamemoduleItemsRecommendcontentsUserSummary.class.getClassLoader());
        }

        /**
         * Rebuilds the user when a recommended content entry reads it through readParcelable.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(equipments);
            dest.writeParcelable(summary, flags);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsRecommendcontents implements Parcelable{

        public String content;
        public String contentId;
        public String contentTag;
        public int gameId;
        public String linkUrl;
        public long recommendTime;
        public String score;
        public int sourceType;
        public ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser user;

        /**
         * All fields keep defaults. user is null until parcelled in or assigned.
         */
        public ResponseDataContentsDailygamemoduleItemsRecommendcontents(){}

        /**
         * Reads content, contentId, contentTag, gameId, linkUrl, recommendTime, score, sourceType,
         * then user. The ints and the long sit between strings, so each must stay at the same
         * position it has in writeToParcel.
         */
        ResponseDataContentsDailygamemoduleItemsRecommendcontents(Parcel in) {
            content = in.readString();
            contentId = in.readString();
            contentTag = in.readString();
            gameId = in.readInt();
            linkUrl = in.readString();
            recommendTime = in.readLong();
            score = in.readString();
            sourceType = in.readInt();
            user = in.readParcelable(ResponseDataContentsDailygamemoduleItemsRecommendcontentsUser.class.getClassLoader());
        }

        /**
         * Used by readTypedList on the daily item's recommendContents list.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsRecommendcontents> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsRecommendcontents>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsRecommendcontents createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsRecommendcontents(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsRecommendcontents[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsRecommendcontents[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(contentId);
            dest.writeString(contentTag);
            dest.writeInt(gameId);
            dest.writeString(linkUrl);
            dest.writeLong(recommendTime);
            dest.writeString(score);
            dest.writeInt(sourceType);
            dest.writeParcelable(user, flags);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsGameVideos implements Parcelable{

        public String videoUrl;

        public ResponseDataContentsDailygamemoduleItemsGameVideos(){}


        /**
         * Reads the one string. If null was written, videoUrl is null.
         */
        ResponseDataContentsDailygamemoduleItemsGameVideos(Parcel in) {
            videoUrl = in.readString();
        }

        /**
         * The daily game passes this CREATOR to readTypedList for its videos list.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsGameVideos> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsGameVideos>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsGameVideos createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsGameVideos(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsGameVideos[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsGameVideos[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(videoUrl);
        }
    }

    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsGameGameimgs implements Parcelable{

        public int height;
        public String thumbnail;
        public String url;
        public int width;

        public ResponseDataContentsDailygamemoduleItemsGameGameimgs(){

        }

        /**
         * height is read first and width last, with the two strings between. An image of width
         * 1280 and height 720 is written as 720, thumbnail, url, 1280, so reading the ints in each
         * other's slots would swap the dimensions.
         */
        ResponseDataContentsDailygamemoduleItemsGameGameimgs(Parcel in) {
            height = in.readInt();
            thumbnail = in.readString();
            url = in.readString();
            width = in.readInt();
        }

        /**
         * Used by readTypedList to rebuild the daily game's gameImgs in their written order.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsGameGameimgs> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsGameGameimgs>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsGameGameimgs createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsGameGameimgs(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsGameGameimgs[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsGameGameimgs[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(height);
            dest.writeString(thumbnail);
            dest.writeString(url);
            dest.writeInt(width);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo implements Parcelable{

        public String gamePosterBackColor;

        public ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo(){}

        /**
         * Reads the one string field. A null that was written returns null.
         */
        ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo(Parcel in) {
            gamePosterBackColor = in.readString();
        }

        /**
         * Resolved by readParcelable when a daily game reads gameEditorInfo.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gamePosterBackColor);
        }
    }

    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsGameGamecategory implements Parcelable{

        public int cateId;
        public String cateName;

        public ResponseDataContentsDailygamemoduleItemsGameGamecategory(){}

        /**
         * Reads cateId before cateName, as written.
         */
        ResponseDataContentsDailygamemoduleItemsGameGamecategory(Parcel in) {
            cateId = in.readInt();
            cateName = in.readString();
        }

        /**
         * readParcelable resolves this CREATOR when a daily game reads gameCategory.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsGameGamecategory> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsGameGamecategory>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsGameGamecategory createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsGameGamecategory(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsGameGamecategory[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsGameGamecategory[size];
            }
        };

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

    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsGame implements Parcelable{

        /**
         * Plain int, carried as the first value of the game's parcel form. Nothing in this file
         * interprets it.
         */
        public int flag;
        public ResponseDataContentsDailygamemoduleItemsGameGamecategory gameCategory;
        public ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo gameEditorInfo;
        public String gameIcon;
        public int gameId;
        public List<ResponseDataContentsDailygamemoduleItemsGameGameimgs> gameImgs;
        public String gameName;
        public String gamePosterImg;
        public String gameZoneImg;
        public String pinyinFirstLetter;
        public String pinyinFull;
        public String subTitle;
        public String title;
        public List<ResponseDataContentsDailygamemoduleItemsGameVideos> videos;

        /**
         * Both lists start empty so callers can iterate them. The nested category and editor info
         * remain null.
         */
        public ResponseDataContentsDailygamemoduleItemsGame(){
            gameImgs = new ArrayList<>();
            videos = new ArrayList<>();
        }

        /**
         * Both lists are created before any read because readTypedList fills existing lists. The
         * reads then follow writeToParcel: flag, category, editor info, icon, id, images, the
         * seven strings from gameName to title, and finally videos. Category and editor info come
         * back null if null was written.
         */
        ResponseDataContentsDailygamemoduleItemsGame(Parcel in) {
            gameImgs = new ArrayList<>();
            videos = new ArrayList<>();
            flag = in.readInt();
            gameCategory = in.readParcelable(ResponseDataContentsDailygamemoduleItemsGameGamecategory.class.getClassLoader());
            gameEditorInfo = in.readParcelable(ResponseDataContentsDailygamemoduleItemsGameGameeditorinfo.class.getClassLoader());
            gameIcon = in.readString();
            gameId = in.readInt();
            in.readTypedList(gameImgs, ResponseDataContentsDailygamemoduleItemsGameGameimgs.CREATOR);
            gameName = in.readString();
            gamePosterImg = in.readString();
            gameZoneImg = in.readString();
            pinyinFirstLetter = in.readString();
            pinyinFull = in.readString();
            subTitle = in.readString();
            title = in.readString();

            in.readTypedList(videos, ResponseDataContentsDailygamemoduleItemsGameVideos.CREATOR);
        }

        /**
         * Rebuilds the game when a daily item reads it through readParcelable with this class's
         * loader.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsGame> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsGame>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsGame createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsGame(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsGame[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsGame[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(flag);
            dest.writeParcelable(gameCategory, flags);
            dest.writeParcelable(gameEditorInfo, flags);
            dest.writeString(gameIcon);
            dest.writeInt(gameId);
            dest.writeTypedList(gameImgs);
            dest.writeString(gameName);
            dest.writeString(gamePosterImg);
            dest.writeString(gameZoneImg);
            dest.writeString(pinyinFirstLetter);
            dest.writeString(pinyinFull);
            dest.writeString(subTitle);
            dest.writeString(title);

            dest.writeTypedList(videos);
        }
    }
    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItemsAttitude implements Parcelable{

        public int likeCount;
        public int unlikeCount;
        public ResponseDataContentsDailygamemoduleItemsAttitude(){}

        /**
         * likeCount is read before unlikeCount. Counts of 12 and 3 are written as 12, 3, and
         * swapping the reads would report 3 likes and 12 unlikes.
         */
        ResponseDataContentsDailygamemoduleItemsAttitude(Parcel in) {
            likeCount = in.readInt();
            unlikeCount = in.readInt();
        }

        /**
         * Resolved by readParcelable when a daily item reads its attitude.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItemsAttitude> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItemsAttitude>() {
            @Override
            public ResponseDataContentsDailygamemoduleItemsAttitude createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItemsAttitude(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItemsAttitude[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItemsAttitude[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(likeCount);
            dest.writeInt(unlikeCount);
        }
    }

    @ModelRef
    public static class ResponseDataContentsDailygamemoduleItems implements Parcelable{
        public ResponseDataContentsDailygamemoduleItemsAttitude attitude;
        public ResponseDataContentsDailygamemoduleItemsGame game;
        public String guid;
        public List<ResponseDataContentsDailygamemoduleItemsRecommendcontents> recommendContents;
        public long recommendTime;
        public ResponseDataContentsDailygamemoduleItemsReviewsummary reviewSummary;

        /**
         * Only recommendContents is created. attitude, game and reviewSummary stay null until set.
         */
        public ResponseDataContentsDailygamemoduleItems(){recommendContents = new ArrayList<>();}

        /**
         * The list is created before reads begin. Attitude and game are read as nested
         * Parcelables, then guid, the list, recommendTime and finally the review summary. Each
         * nested read uses its own class's loader, so nulls written for any of them come back as
         * nulls.
         */
        ResponseDataContentsDailygamemoduleItems(Parcel in) {
            recommendContents = new ArrayList<>();
            attitude = in.readParcelable(ResponseDataContentsDailygamemoduleItemsAttitude.class.getClassLoader());
            game = in.readParcelable(ResponseDataContentsDailygamemoduleItemsGame.class.getClassLoader());
            guid = in.readString();

            in.readTypedList(recommendContents, ResponseDataContentsDailygamemoduleItemsRecommendcontents.CREATOR);
            recommendTime = in.readLong();
            reviewSummary = in.readParcelable(ResponseDataContentsDailygamemoduleItemsReviewsummary.class.getClassLoader());
        }

        /**
         * Handed to readTypedList by the daily game module to rebuild each item.
         */
        public static final Creator<ResponseDataContentsDailygamemoduleItems> CREATOR = new Creator<ResponseDataContentsDailygamemoduleItems>() {
            @Override
            public ResponseDataContentsDailygamemoduleItems createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemoduleItems(in);
            }

            @Override
            public ResponseDataContentsDailygamemoduleItems[] newArray(int size) {
                return new ResponseDataContentsDailygamemoduleItems[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(attitude, flags);
            dest.writeParcelable(game, flags);
            dest.writeString(guid);

            dest.writeTypedList(recommendContents);
            dest.writeLong(recommendTime);
            dest.writeParcelable(reviewSummary, flags);
        }
    }

    @ModelRef
    public static class ResponseDataContentsDailygamemodule implements Parcelable{

        public List<ResponseDataContentsDailygamemoduleItems> items;

        /**
         * items starts empty so an entry without daily data can still be iterated.
         */
        public ResponseDataContentsDailygamemodule(){
            items = new ArrayList<>();
        }

        /**
         * Creates the list and fills it from the parcel with the item CREATOR. The written order
         * of items is kept.
         */
        ResponseDataContentsDailygamemodule(Parcel in) {
            items = new ArrayList<>();

            in.readTypedList(items, ResponseDataContentsDailygamemoduleItems.CREATOR);
        }

        /**
         * readParcelable resolves this CREATOR when a content entry reads dailyGameModule.
         */
        public static final Creator<ResponseDataContentsDailygamemodule> CREATOR = new Creator<ResponseDataContentsDailygamemodule>() {
            @Override
            public ResponseDataContentsDailygamemodule createFromParcel(Parcel in) {
                return new ResponseDataContentsDailygamemodule(in);
            }

            @Override
            public ResponseDataContentsDailygamemodule[] newArray(int size) {
                return new ResponseDataContentsDailygamemodule[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(items);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores implements Parcelable{

        public long dimensionId;
        public String name;
        public String score;

        public ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores(){}

        /**
         * Reads dimensionId, name, score, the same order writeToParcel uses.
         */
        ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores(Parcel in) {
            dimensionId = in.readLong();
            name = in.readString();
            score = in.readString();
        }

        /**
         * Used by readTypedList in the best game review summary.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores> CREATOR = new Creator<ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores>() {
            @Override
            public ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(dimensionId);
            dest.writeString(name);
            dest.writeString(score);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleReviewsummary implements Parcelable{

        public List<ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores> dimensionScores;
        public int gameId;
        public int reviewCount;
        public String totalScore;

        /**
         * Only the dimension list is created. The ints are 0 and totalScore is null.
         */
        public ResponseDataContentsBestgamemoduleReviewsummary(){dimensionScores = new ArrayList<>();}

        /**
         * The list is read first, then gameId, reviewCount, totalScore. The two ints must not be
         * reordered, because both are ints and a swap would not fail.
         */
        ResponseDataContentsBestgamemoduleReviewsummary(Parcel in) {
            dimensionScores = new ArrayList<>();
            in.readTypedList(dimensionScores,ResponseDataContentsBestgamemoduleReviewsummaryDimensionscores.CREATOR);
            gameId = in.readInt();
            reviewCount = in.readInt();
            totalScore = in.readString();
        }

        /**
         * Resolved by readParcelable when the best game module reads reviewSummary.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleReviewsummary> CREATOR = new Creator<ResponseDataContentsBestgamemoduleReviewsummary>() {
            @Override
            public ResponseDataContentsBestgamemoduleReviewsummary createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleReviewsummary(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleReviewsummary[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleReviewsummary[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(dimensionScores);

            dest.writeInt(gameId);
            dest.writeInt(reviewCount);
            dest.writeString(totalScore);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary implements Parcelable{

        public String avatar;
        public int gender;
        public String nickName;
        public long ucid;

        /**
         * Defaults only: null strings, and zero gender and ucid.
         */
        public ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary(){}

        /**
         * Mirrors writeToParcel field by field. Any new field must be added at the same position
         * in both methods.
         */
        ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            ucid = in.readLong();
        }

        /**
         * Resolved by readParcelable in the best recommended-content user constructor.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary> CREATOR = new Creator<ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary>() {
            @Override
            public ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeInt(gender);
            dest.writeString(nickName);
            dest.writeLong(ucid);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments implements Parcelable{

        public String description;
        public long id;
        public String name;
        public String styleImgUrl;
        public int styleType;
        public int type;

        public ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments(){}

        /**
         * Reads in declaration order. The trailing styleType and type ints must keep their
         * relative order.
         */
        ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments(Parcel in) {
            description = in.readString();
            id = in.readLong();
            name = in.readString();
            styleImgUrl = in.readString();
            styleType = in.readInt();
            type = in.readInt();
        }

        /**
         * Passed to readTypedList when a best recommended-content user rebuilds equipments.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments> CREATOR = new Creator<ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments>() {
            @Override
            public ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeString(styleImgUrl);
            dest.writeInt(styleType);
            dest.writeInt(type);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleRecommendcontentsUser implements Parcelable{

        public List<ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments> equipments;
        public ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary summary;

        /**
         * The list is created empty. summary stays null.
         */
        public ResponseDataContentsBestgamemoduleRecommendcontentsUser(){equipments = new ArrayList<>();}

        /**
         * Creates the list that readTypedList fills, then reads the summary with its class's
         * loader.
         */
        ResponseDataContentsBestgamemoduleRecommendcontentsUser(Parcel in) {
            equipments = new ArrayList<>();

            in.readTypedList(equipments,ResponseDataContentsBestgamemoduleRecommendcontentsUserEquipments.CREATOR);

            summary = in.readParcelable(ResponseDataContentsBestgamemoduleRecommendcontentsUserSummary.class.getClassLoader());
        }

        /**
         * Rebuilds the user when a best recommended content entry reads it through readParcelable.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleRecommendcontentsUser> CREATOR = new Creator<ResponseDataContentsBestgamemoduleRecommendcontentsUser>() {
            @Override
            public ResponseDataContentsBestgamemoduleRecommendcontentsUser createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleRecommendcontentsUser(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleRecommendcontentsUser[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleRecommendcontentsUser[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(equipments);
            dest.writeParcelable(summary, flags);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleRecommendcontents implements Parcelable{
        public String content;
        public String contentId;
        public String contentTag;
        public int gameId;
        public String linkUrl;
        public long recommendTime;
        public String score;
        public int sourceType;
        public ResponseDataContentsBestgamemoduleRecommendcontentsUser user;

        /**
         * All fields keep defaults. user is null.
         */
        public ResponseDataContentsBestgamemoduleRecommendcontents(){}

        /**
         * Reads the nine values in writeToParcel's order. The ints gameId and sourceType and the
         * long recommendTime are placed between strings and must stay at those positions.
         */
        ResponseDataContentsBestgamemoduleRecommendcontents(Parcel in) {
            content = in.readString();
            contentId = in.readString();
            contentTag = in.readString();
            gameId = in.readInt();
            linkUrl = in.readString();
            recommendTime = in.readLong();
            score = in.readString();
            sourceType = in.readInt();
            user = in.readParcelable(ResponseDataContentsBestgamemoduleRecommendcontentsUser.class.getClassLoader());
        }

        /**
         * Used by readTypedList for the best game module's recommendContents list.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleRecommendcontents> CREATOR = new Creator<ResponseDataContentsBestgamemoduleRecommendcontents>() {
            @Override
            public ResponseDataContentsBestgamemoduleRecommendcontents createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleRecommendcontents(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleRecommendcontents[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleRecommendcontents[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(contentId);
            dest.writeString(contentTag);
            dest.writeInt(gameId);
            dest.writeString(linkUrl);
            dest.writeLong(recommendTime);
            dest.writeString(score);
            dest.writeInt(sourceType);
            dest.writeParcelable(user, flags);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleGameVideos implements Parcelable{
        public String videoUrl;

        public ResponseDataContentsBestgamemoduleGameVideos(){}

        /**
         * Reads the single string. A null that was written gives null.
         */
        ResponseDataContentsBestgamemoduleGameVideos(Parcel in) {
            videoUrl = in.readString();
        }

        /**
         * The best game passes this CREATOR to readTypedList for its videos list.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleGameVideos> CREATOR = new Creator<ResponseDataContentsBestgamemoduleGameVideos>() {
            @Override
            public ResponseDataContentsBestgamemoduleGameVideos createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleGameVideos(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleGameVideos[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleGameVideos[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(videoUrl);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleGameGameimgs implements Parcelable{
        public int height;
        public String thumbnail;
        public String url;
        public int width;

        public ResponseDataContentsBestgamemoduleGameGameimgs(){}

        /**
         * height comes first and width last. Keeping them in these slots is what keeps image
         * dimensions from being swapped after a round trip.
         */
        ResponseDataContentsBestgamemoduleGameGameimgs(Parcel in) {
            height = in.readInt();
            thumbnail = in.readString();
            url = in.readString();
            width = in.readInt();
        }

        /**
         * Used by readTypedList to rebuild the best game's gameImgs.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleGameGameimgs> CREATOR = new Creator<ResponseDataContentsBestgamemoduleGameGameimgs>() {
            @Override
            public ResponseDataContentsBestgamemoduleGameGameimgs createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleGameGameimgs(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleGameGameimgs[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleGameGameimgs[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(height);
            dest.writeString(thumbnail);
            dest.writeString(url);
            dest.writeInt(width);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleGameGameeditorinfo implements Parcelable{
        public String gamePosterBackColor;

        public ResponseDataContentsBestgamemoduleGameGameeditorinfo(){}

        /**
         * Reads the one string field.
         */
        ResponseDataContentsBestgamemoduleGameGameeditorinfo(Parcel in) {
            gamePosterBackColor = in.readString();
        }

        /**
         * Resolved by readParcelable when the best game reads gameEditorInfo.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleGameGameeditorinfo> CREATOR = new Creator<ResponseDataContentsBestgamemoduleGameGameeditorinfo>() {
            @Override
            public ResponseDataContentsBestgamemoduleGameGameeditorinfo createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleGameGameeditorinfo(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleGameGameeditorinfo[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleGameGameeditorinfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gamePosterBackColor);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleGameGamecategory implements Parcelable{
        public int cateId;
        public String cateName;

        public ResponseDataContentsBestgamemoduleGameGamecategory(){}

        /**
         * Reads cateId then cateName, as written.
         */
        ResponseDataContentsBestgamemoduleGameGamecategory(Parcel in) {
            cateId = in.readInt();
            cateName = in.readString();
        }

        /**
         * Resolved by readParcelable when the best game reads gameCategory.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleGameGamecategory> CREATOR = new Creator<ResponseDataContentsBestgamemoduleGameGamecategory>() {
            @Override
            public ResponseDataContentsBestgamemoduleGameGamecategory createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleGameGamecategory(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleGameGamecategory[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleGameGamecategory[size];
            }
        };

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
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleGame implements Parcelable{
        public int flag;
        public ResponseDataContentsBestgamemoduleGameGamecategory gameCategory;
        public ResponseDataContentsBestgamemoduleGameGameeditorinfo gameEditorInfo;
        public String gameIcon;
        public int gameId;
        public List<ResponseDataContentsBestgamemoduleGameGameimgs> gameImgs;
        public String gameName;
        public String gamePosterImg;
        public String gameZoneImg;
        public String pinyinFirstLetter;
        public String pinyinFull;
        public String subTitle;
        public String title;
        public List<ResponseDataContentsBestgamemoduleGameVideos> videos;

        /**
         * Lists start empty. The nested category and editor info are null.
         */
        public ResponseDataContentsBestgamemoduleGame(){
            gameImgs = new ArrayList<>();
            videos = new ArrayList<>();
        }

        /**
         * Lists are created first because readTypedList only fills them. The reads then go flag,
         * category, editor info, icon, id, images, seven strings, videos, exactly as writeToParcel
         * writes them.
         */
        ResponseDataContentsBestgamemoduleGame(Parcel in) {
            gameImgs = new ArrayList<>();
            videos = new ArrayList<>();

            flag = in.readInt();
            gameCategory = in.readParcelable(ResponseDataContentsBestgamemoduleGameGamecategory.class.getClassLoader());
            gameEditorInfo = in.readParcelable(ResponseDataContentsBestgamemoduleGameGameeditorinfo.class.getClassLoader());
            gameIcon = in.readString();
            gameId = in.readInt();
            in.readTypedList(gameImgs, ResponseDataContentsBestgamemoduleGameGameimgs.CREATOR);
            gameName = in.readString();
            gamePosterImg = in.readString();
            gameZoneImg = in.readString();
            pinyinFirstLetter = in.readString();
            pinyinFull = in.readString();
            subTitle = in.readString();
            title = in.readString();

            in.readTypedList(videos,ResponseDataContentsBestgamemoduleGameVideos.CREATOR);

        }

        /**
         * Rebuilds the game when the best game module reads it through readParcelable.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleGame> CREATOR = new Creator<ResponseDataContentsBestgamemoduleGame>() {
            @Override
            public ResponseDataContentsBestgamemoduleGame createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleGame(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleGame[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleGame[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(flag);
            dest.writeParcelable(gameCategory, flags);
            dest.writeParcelable(gameEditorInfo, flags);
            dest.writeString(gameIcon);
            dest.writeInt(gameId);
            dest.writeTypedList(gameImgs);
            dest.writeString(gameName);
            dest.writeString(gamePosterImg);
            dest.writeString(gameZoneImg);
            dest.writeString(pinyinFirstLetter);
            dest.writeString(pinyinFull);
            dest.writeString(subTitle);
            dest.writeString(title);

            dest.writeTypedList(videos);
        }
    }
    @ModelRef
    public static class ResponseDataContentsBestgamemoduleAttitude implements Parcelable{

        public int likeCount;
        public int unlikeCount;

        public ResponseDataContentsBestgamemoduleAttitude(){}


        /**
         * likeCount is read before unlikeCount, in the order they are written.
         */
        ResponseDataContentsBestgamemoduleAttitude(Parcel in) {
            likeCount = in.readInt();
            unlikeCount = in.readInt();
        }

        /**
         * Resolved by readParcelable when the best game module reads attitude.
         */
        public static final Creator<ResponseDataContentsBestgamemoduleAttitude> CREATOR = new Creator<ResponseDataContentsBestgamemoduleAttitude>() {
            @Override
            public ResponseDataContentsBestgamemoduleAttitude createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemoduleAttitude(in);
            }

            @Override
            public ResponseDataContentsBestgamemoduleAttitude[] newArray(int size) {
                return new ResponseDataContentsBestgamemoduleAttitude[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(likeCount);
            dest.writeInt(unlikeCount);
        }
    }

    @ModelRef
    public static class ResponseDataContentsBestgamemodule implements Parcelable{
        public ResponseDataContentsBestgamemoduleAttitude attitude;
        public ResponseDataContentsBestgamemoduleGame game;
        public String guid;
        public List<ResponseDataContentsBestgamemoduleRecommendcontents> recommendContents;
        public long recommendTime;
        public ResponseDataContentsBestgamemoduleReviewsummary reviewSummary;

        /**
         * Only recommendContents is created. The nested objects remain null.
         */
        public ResponseDataContentsBestgamemodule(){recommendContents = new ArrayList<>();}

        /**
         * The list is created before reads. The order is attitude, game, guid, list,
         * recommendTime, reviewSummary, matching writeToParcel, and a nested object written as
         * null is read back as null.
         */
        ResponseDataContentsBestgamemodule(Parcel in) {
            recommendContents = new ArrayList<>();
            attitude = in.readParcelable(ResponseDataContentsBestgamemoduleAttitude.class.getClassLoader());
            game = in.readParcelable(ResponseDataContentsBestgamemoduleGame.class.getClassLoader());
            guid = in.readString();

            in.readTypedList(recommendContents, ResponseDataContentsBestgamemoduleRecommendcontents.CREATOR);
            recommendTime = in.readLong();
            reviewSummary = in.readParcelable(ResponseDataContentsBestgamemoduleReviewsummary.class.getClassLoader());
        }

        /**
         * readParcelable resolves this CREATOR when a content entry reads bestGameModule.
         */
        public static final Creator<ResponseDataContentsBestgamemodule> CREATOR = new Creator<ResponseDataContentsBestgamemodule>() {
            @Override
            public ResponseDataContentsBestgamemodule createFromParcel(Parcel in) {
                return new ResponseDataContentsBestgamemodule(in);
            }

            @Override
            public ResponseDataContentsBestgamemodule[] newArray(int size) {
                return new ResponseDataContentsBestgamemodule[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(attitude, flags);
            dest.writeParcelable(game, flags);
            dest.writeString(guid);

            dest.writeTypedList(recommendContents);
            dest.writeLong(recommendTime);
            dest.writeParcelable(reviewSummary, flags);
        }
    }
    @ModelRef
    public static class ResponseDataContents implements Parcelable{

        public ResponseDataContentsBestgamemodule bestGameModule;
        public ResponseDataContentsDailygamemodule dailyGameModule;
        /**
         * Int written between dailyGameModule and subjectModule. Its values are not interpreted
         * anywhere in this file.
         */
        public int moduleType;
        public ResponseDataContentsSubjectmodule subjectModule;

        /**
         * All three modules start null and moduleType is 0.
         */
        public ResponseDataContents(){}

        /**
         * Each module is read with its own class's loader, so readParcelable can resolve the
         * recorded class name and return null where null was written. An entry can therefore come
         * back with only some modules set. moduleType must stay between the daily and subject
         * reads.
         */
        ResponseDataContents(Parcel in) {
            bestGameModule = in.readParcelable(ResponseDataContentsBestgamemodule.class.getClassLoader());
            dailyGameModule = in.readParcelable(ResponseDataContentsDailygamemodule.class.getClassLoader());
            moduleType = in.readInt();
            subjectModule = in.readParcelable(ResponseDataContentsSubjectmodule.class.getClassLoader());
        }

        /**
         * Used by readTypedList in ResponseData to rebuild each content entry in order.
         */
        public static final Creator<ResponseDataContents> CREATOR = new Creator<ResponseDataContents>() {
            @Override
            public ResponseDataContents createFromParcel(Parcel in) {
                return new ResponseDataContents(in);
            }

            @Override
            public ResponseDataContents[] newArray(int size) {
                return new ResponseDataContents[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(bestGameModule, flags);
            dest.writeParcelable(dailyGameModule, flags);
            dest.writeInt(moduleType);
            dest.writeParcelable(subjectModule, flags);
        }
    }
    @ModelRef
    public static class ResponseData extends IndexPageResponse implements Parcelable {
        public List<ResponseDataContents> contents;
        /**
         * contents starts empty, so a reply without entries can still be iterated.
         */
        public ResponseData(){
            contents = new ArrayList<>();
        }

        /**
         * Creates the list and fills it entry by entry through the ResponseDataContents CREATOR,
         * in written order.
         */
        ResponseData(Parcel in) {
            contents = new ArrayList<>();
            in.readTypedList(contents, ResponseDataContents.CREATOR);
        }

        /**
         * Entry point for unparcelling the whole data tree. Each nested level is resolved from
         * here.
         */
        public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>() {
            @Override
            public ResponseData createFromParcel(Parcel in) {
                return new ResponseData(in);
            }

            @Override
            public ResponseData[] newArray(int size) {
                return new ResponseData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(contents);
        }
    }

    @ModelRef
    public static class Result {
        public NGState state;
        /**
         * Filled with the parsed data tree. It is null until assigned.
         */
        public ResponseData data;
    }
}
