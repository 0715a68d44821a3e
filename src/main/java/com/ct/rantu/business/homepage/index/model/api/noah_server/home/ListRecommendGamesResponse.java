/*
 * Models the reply to a recommended-games request as a tree of classes with public fields, rooted
 * at a Result that holds a state and a ResponseData. ResponseData carries a list of items. Each
 * item groups sub-objects for base game info, admin display settings, user behaviour, images, a
 * recommended review with its author, a review summary with per-dimension scores, stat info and
 * videos. Every class from ResponseData down implements Parcelable, so the data tree can be
 * flattened into an Android Parcel and rebuilt. Each writeToParcel writes its fields in a fixed
 * sequence, and the matching Parcel constructor reads them back in that same sequence, recursing
 * into nested objects with writeParcelable/readParcelable and into lists with
 * writeTypedList/readTypedList and the element class's CREATOR.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic parameter binds the inherited result field to the Result type below; Result itself
 * is not parcelable, so parcelling starts at ResponseData.
 */
@ModelRef
public class ListRecommendGamesResponse extends NGResponse<ListRecommendGamesResponse.Result> {
    /**
     * Fills the inherited result field with an empty Result, so callers can reach result.state or
     * result.data without first checking result for null; state and data inside it still start as
     * null.
     */
    public ListRecommendGamesResponse() {
        result=new ListRecommendGamesResponse.Result();
    }
    /**
     * Pairs the reply state with its payload; neither field has an initializer, so both stay null
     * until something assigns them.
     */
    @ModelRef
    public static class Result{
        public NGState state;
        public ListRecommendGamesResponse.ResponseData data;
    }
    /**
     * Top parcelable node: its whole Parcel form is the items list, written as an element count
     * followed by each item's own fields.
     */
    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * Starts as an empty ArrayList rather than null because the Parcel constructor fills this
         * existing list in place with readTypedList; field initializers run before the constructor
         * body, so the list exists when reading begins.
         */
        public List<ListRecommendGamesResponse.ResponseDataItems> items = new ArrayList<>();

        /**
         * Zero reports that no file descriptors are held; the same value is returned by every
         * class below, none of which has a descriptor field.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each item is written by its own writeToParcel in list order, so the reader gets the
         * items back in the same order; an empty list writes only a count of zero.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(items);

        }

        /**
         * Android's parcel code finds this field by its exact name, CREATOR, and it hands the
         * Parcel to the package-private constructor below.
         */
        public static final Creator<ListRecommendGamesResponse.ResponseData> CREATOR = new Creator<ListRecommendGamesResponse.ResponseData>() {
            @Override
            public ListRecommendGamesResponse.ResponseData createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseData(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseData[] newArray(int size) {
                // Supplies a correctly typed array of the requested length when the framework
                // needs an array of these objects.
                return new ListRecommendGamesResponse.ResponseData[size];
            }
        };

        /**
         * Leaves items as the empty list from its initializer, ready to be filled directly.
         */
        public ResponseData() {
        }

        /**
         * Package-private, so outside this package a Parcel is turned back into this object only
         * through CREATOR; it must consume exactly what writeToParcel produced, no more and no
         * less.
         */
        ResponseData(Parcel in) {
            in.readTypedList(items, ListRecommendGamesResponse.ResponseDataItems.CREATOR);
        }
    }

    /**
     * One recommended entry. Its Parcel form is twelve values in declaration order, mixing six
     * nested parcelables, two typed lists, two longs, a string and an int.
     */
    @ModelRef
    public static class ResponseDataItems implements Parcelable {
        public ListRecommendGamesResponse.ResponseDataItemsBase base;
        public ListRecommendGamesResponse.ResponseDataItemsGameadmininfo gameAdminInfo;
        public ListRecommendGamesResponse.ResponseDataItemsGameuserbehavior gameUserBehavior;
        /**
         * Initialized to an empty list for the same reason as items above: the Parcel constructor
         * reads into this list instead of assigning a new one.
         */
        public List<ListRecommendGamesResponse.ResponseDataItemsImages> images = new ArrayList<>();
        public ListRecommendGamesResponse.ResponseDataItemsRecommendreview recommendReview;
        public long recommendTime;
        public ListRecommendGamesResponse.ResponseDataItemsReviewsummary reviewSummary;
        public ListRecommendGamesResponse.ResponseDataItemsStatinfo statInfo;
        public long tagDisableTime;
        public String tagName;
        public int tagType;
        /**
         * Also starts empty so readTypedList has a list to fill; it is the last value in this
         * class's Parcel form.
         */
        public List<ListRecommendGamesResponse.ResponseDataItemsVideos> videos = new ArrayList<>();

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags are passed unchanged to every nested writeParcelable, so nested objects see
         * the same write context as this one.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            // writeParcelable records the nested object's class name ahead of its fields, and a
            // null reference is written as a null marker that reads back as null, so any of the
            // six nested objects may be absent without breaking the stream.
            out.writeParcelable(base, flags);
            out.writeParcelable(gameAdminInfo, flags);
            out.writeParcelable(gameUserBehavior, flags);
            // The lists sit between the nested objects in the sequence, so the constructor must
            // read images right after gameUserBehavior and videos last.
            out.writeTypedList(images);
            out.writeParcelable(recommendReview, flags);
            out.writeLong(recommendTime);
            out.writeParcelable(reviewSummary, flags);
            out.writeParcelable(statInfo, flags);
            out.writeLong(tagDisableTime);
            out.writeString(tagName);
            out.writeInt(tagType);
            out.writeTypedList(videos);

        }

        /**
         * ResponseData's constructor passes this CREATOR to readTypedList to rebuild each item of
         * its list.
         */
        public static final Creator<ListRecommendGamesResponse.ResponseDataItems> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItems>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItems createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItems(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItems[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItems[size];
            }
        };

        public ResponseDataItems() {
        }

        /**
         * Mirrors writeToParcel line for line. A Parcel has no field names, only a read position,
         * so each read takes whatever the matching write put there. If recommendTime and
         * tagDisableTime were read in swapped order, both would still be longs and no error would
         * appear, but the two values would be exchanged.
         */
        ResponseDataItems(Parcel in) {
            // Each nested read passes the class loader of the expected class so the class name
            // stored by writeParcelable can be resolved, and readParcelable can then find that
            // class's CREATOR; a null marker yields null.
            base = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsBase.class.getClassLoader());
            gameAdminInfo = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsGameadmininfo.class.getClassLoader());
            gameUserBehavior = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsGameuserbehavior.class.getClassLoader());
            // Typed lists store no class names, so the element class's CREATOR is passed directly
            // instead of a class loader.
            in.readTypedList(images, ListRecommendGamesResponse.ResponseDataItemsImages.CREATOR);
            recommendReview = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsRecommendreview.class.getClassLoader());
            recommendTime = in.readLong();
            reviewSummary = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsReviewsummary.class.getClassLoader());
            statInfo = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsStatinfo.class.getClassLoader());
            tagDisableTime = in.readLong();
            tagName = in.readString();
            tagType = in.readInt();
            in.readTypedList(videos, ListRecommendGamesResponse.ResponseDataItemsVideos.CREATOR);
        }
    }

    /**
     * Core game fields; the one nested object is gameCategory, and the rest are strings and two
     * ints, written in declaration order.
     */
    @ModelRef
    public static class ResponseDataItemsBase implements Parcelable {
        public String description;
        public ListRecommendGamesResponse.ResponseDataItemsBaseGamecategory gameCategory;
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
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(description);
            // gameCategory sits second, between two strings, so its own int and string are written
            // inline at that point and must be read back at the same point.
            out.writeParcelable(gameCategory, flags);
            out.writeString(gameIcon);
            out.writeInt(gameId);
            out.writeString(gameName);
            out.writeString(gameOriginName);
            out.writeInt(gameType);
            out.writeString(pinyinFirstLetter);
            out.writeString(pinyinFull);

        }

        /**
         * No typed list reads this class; base is rebuilt by readParcelable, which reaches this
         * CREATOR through the class loader the item constructor passes.
         */
        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsBase> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsBase>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsBase createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsBase(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsBase[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsBase[size];
            }
        };

        public ResponseDataItemsBase() {
        }

        /**
         * Reads strings and ints in exactly the write order; reading gameId with readString, for
         * example, would misread the stream and shift every later value.
         */
        ResponseDataItemsBase(Parcel in) {
            description = in.readString();
            gameCategory = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsBaseGamecategory.class.getClassLoader());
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
     * Smallest nested node: one int and one string, written and read in that order.
     */
    @ModelRef
    public static class ResponseDataItemsBaseGamecategory implements Parcelable {
        public int cateId;
        public String cateName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // cateId goes first as a plain int, so a category always carries a number, 0 if never
            // set, while cateName may be null.
            out.writeInt(cateId);
            out.writeString(cateName);

        }

        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsBaseGamecategory> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsBaseGamecategory>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsBaseGamecategory createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsBaseGamecategory(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsBaseGamecategory[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsBaseGamecategory[size];
            }
        };

        public ResponseDataItemsBaseGamecategory() {
        }

        ResponseDataItemsBaseGamecategory(Parcel in) {
            cateId = in.readInt();
            cateName = in.readString();
        }
    }

    /**
     * Four strings and an int, kept under the names shown, including gamePosterImg4VersionB; the
     * Parcel form is those five values in declaration order.
     */
    @ModelRef
    public static class ResponseDataItemsGameadmininfo implements Parcelable {
        public String gamePosterImg;
        public String gamePosterImg4VersionB;
        public String gameZoneColor;
        public String gameZoneImg;
        public int showType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {

            // Any of the four strings may be null: writeString records a null marker and
            // readString returns null, so a missing field survives the round trip.
            out.writeString(gamePosterImg);
            out.writeString(gamePosterImg4VersionB);
            out.writeString(gameZoneColor);
            out.writeString(gameZoneImg);
            out.writeInt(showType);
        }

        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsGameadmininfo> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsGameadmininfo>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsGameadmininfo createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsGameadmininfo(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsGameadmininfo[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsGameadmininfo[size];
            }
        };

        public ResponseDataItemsGameadmininfo() {
        }

        /**
         * Reads the four strings and then showType, the same order as the writer.
         */
        ResponseDataItemsGameadmininfo(Parcel in) {
            gamePosterImg = in.readString();
            gamePosterImg4VersionB = in.readString();
            gameZoneColor = in.readString();
            gameZoneImg = in.readString();
            showType = in.readInt();
        }
    }

    /**
     * liked is an int and ucid a long, and the sizes matter: reading ucid with readInt would take
     * only part of the long and shift every value read after it.
     */
    @ModelRef
    public static class ResponseDataItemsGameuserbehavior implements Parcelable {
        public int liked;
        public long ucid;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Int first, then long; the constructor below keeps this order.
            out.writeInt(liked);
            out.writeLong(ucid);

        }

        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsGameuserbehavior> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsGameuserbehavior>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsGameuserbehavior createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsGameuserbehavior(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsGameuserbehavior[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsGameuserbehavior[size];
            }
        };

        public ResponseDataItemsGameuserbehavior() {
        }

        ResponseDataItemsGameuserbehavior(Parcel in) {
            liked = in.readInt();
            ucid = in.readLong();
        }
    }

    /**
     * One image entry with integer dimensions and two string addresses.
     */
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

        /**
         * Example: height 720, a thumbnail string, a url string and width 1280 are written as int,
         * string, string, int. The constructor reads them in the same sequence, so height comes
         * back as 720; swapping only the two readInt lines would still parse cleanly but give
         * height 1280 and width 720.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(height);
            out.writeString(thumbnail);
            out.writeString(url);
            out.writeInt(width);
        }

        /**
         * ResponseDataItems passes this CREATOR to readTypedList when it rebuilds its images list.
         */
        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsImages> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsImages>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsImages createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsImages(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsImages[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsImages[size];
            }
        };

        public ResponseDataItemsImages() {
        }

        ResponseDataItemsImages(Parcel in) {
            height = in.readInt();
            thumbnail = in.readString();
            url = in.readString();
            width = in.readInt();
        }
    }

    /**
     * A review attached to an entry: text, a game id, and an author object nested one level
     * deeper.
     */
    @ModelRef
    public static class ResponseDataItemsRecommendreview implements Parcelable {
        public String content;
        public int gameId;
        public ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUser user;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(content);
            out.writeInt(gameId);
            // The user object is written last, after its class name, so the constructor reads it
            // last with this class's own class loader.
            out.writeParcelable(user, flags);
        }

        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsRecommendreview> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsRecommendreview>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsRecommendreview createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsRecommendreview(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsRecommendreview[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsRecommendreview[size];
            }
        };

        public ResponseDataItemsRecommendreview() {
        }

        /**
         * content, gameId, then user, matching the writer; a null user stays null.
         */
        ResponseDataItemsRecommendreview(Parcel in) {
            content = in.readString();
            gameId = in.readInt();
            user = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUser.class.getClassLoader());
        }
    }

    /**
     * Author of the review: a list of equipment entries followed by a summary object; the list
     * comes first in both directions.
     */
    @ModelRef
    public static class ResponseDataItemsRecommendreviewUser implements Parcelable {
        /**
         * Starts empty so the Parcel constructor can fill it in place.
         */
        public List<ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserEquipments> equipments = new ArrayList<>();
        public ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserSummary summary;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The list count and elements are written before summary, so summary's class name
            // follows right after the last equipment entry.
            out.writeTypedList(equipments);
            out.writeParcelable(summary, flags);

        }

        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUser> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUser>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUser createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUser(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUser[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUser[size];
            }
        };

        public ResponseDataItemsRecommendreviewUser() {
        }

        ResponseDataItemsRecommendreviewUser(Parcel in) {
            in.readTypedList(equipments, ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserEquipments.CREATOR);
            summary = in.readParcelable(ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserSummary.class.getClassLoader());
        }
    }

    /**
     * Seven values: three strings, two longs and two ints; id and obtainTime must be read with
     * readLong at the matching positions.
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

        /**
         * The User constructor passes this CREATOR to readTypedList for its equipments list.
         */
        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserEquipments> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserEquipments>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserEquipments createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserEquipments(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserEquipments[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserEquipments[size];
            }
        };

        public ResponseDataItemsRecommendreviewUserEquipments() {
        }

        /**
         * Reads description, id, name, obtainTime, styleImgUrl, styleType and type, the exact
         * order the writer uses.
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
    }

    /**
     * Author details; rtid and ucid are both longs written back to back, so swapping their reads
     * would silently exchange the two values.
     */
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
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(avatar);
            out.writeInt(gender);
            out.writeString(nickName);
            // rtid then ucid; the constructor keeps this pair in the same order.
            out.writeLong(rtid);
            out.writeLong(ucid);

        }

        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserSummary> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserSummary>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserSummary createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserSummary(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserSummary[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsRecommendreviewUserSummary[size];
            }
        };

        public ResponseDataItemsRecommendreviewUserSummary() {
        }

        ResponseDataItemsRecommendreviewUserSummary(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            rtid = in.readLong();
            ucid = in.readLong();
        }
    }

    /**
     * One scored dimension; score is a string, not a number, so it round-trips exactly as text.
     */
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
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(dimensionId);
            out.writeString(name);
            out.writeString(score);
        }

        /**
         * Reviewsummary passes this CREATOR to readTypedList for its dimensionScores list.
         */
        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsReviewsummaryDimensionscores> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsReviewsummaryDimensionscores>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsReviewsummaryDimensionscores createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsReviewsummaryDimensionscores(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsReviewsummaryDimensionscores[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsReviewsummaryDimensionscores[size];
            }
        };

        public ResponseDataItemsReviewsummaryDimensionscores() {
        }

        ResponseDataItemsReviewsummaryDimensionscores(Parcel in) {
            dimensionId = in.readLong();
            name = in.readString();
            score = in.readString();
        }
    }

    /**
     * Aggregated review figures for a game: a list of dimension scores first, then three ints and
     * a string total.
     */
    @ModelRef
    public static class ResponseDataItemsReviewsummary implements Parcelable {
        /**
         * Starts empty so readTypedList in the Parcel constructor has a list to fill.
         */
        public List<ListRecommendGamesResponse.ResponseDataItemsReviewsummaryDimensionscores> dimensionScores = new ArrayList<>();
        public int gameId;
        public int replyCount;
        public int reviewCount;
        public String totalScore;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The dimension list leads the sequence, so its count and all its elements are
            // consumed before gameId is read.
            out.writeTypedList(dimensionScores);
            out.writeInt(gameId);
            out.writeInt(replyCount);
            out.writeInt(reviewCount);
            out.writeString(totalScore);

        }

        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsReviewsummary> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsReviewsummary>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsReviewsummary createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsReviewsummary(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsReviewsummary[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsReviewsummary[size];
            }
        };

        public ResponseDataItemsReviewsummary() {
        }

        /**
         * Reads the list, then gameId, replyCount and reviewCount as ints, then totalScore as a
         * string, matching the writer.
         */
        ResponseDataItemsReviewsummary(Parcel in) {
            in.readTypedList(dimensionScores, ListRecommendGamesResponse.ResponseDataItemsReviewsummaryDimensionscores.CREATOR);
            gameId = in.readInt();
            replyCount = in.readInt();
            reviewCount = in.readInt();
            totalScore = in.readString();
        }
    }

    /**
     * Two strings, written and read as sceneId then slotId.
     */
    @ModelRef
    public static class ResponseDataItemsStatinfo implements Parcelable {
        public String sceneId;
        public String slotId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(sceneId);
            out.writeString(slotId);
        }

        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsStatinfo> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsStatinfo>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsStatinfo createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsStatinfo(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsStatinfo[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsStatinfo[size];
            }
        };

        public ResponseDataItemsStatinfo() {
        }

        /**
         * Either value may come back null if it was null when written.
         */
        ResponseDataItemsStatinfo(Parcel in) {
            sceneId = in.readString();
            slotId = in.readString();
        }
    }

    /**
     * Holds a single string, which is also its whole Parcel form.
     */
    @ModelRef
    public static class ResponseDataItemsVideos implements Parcelable {
        public String videoUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(videoUrl);

        }

        /**
         * ResponseDataItems passes this CREATOR to readTypedList for its videos list.
         */
        public static final Creator<ListRecommendGamesResponse.ResponseDataItemsVideos> CREATOR = new Creator<ListRecommendGamesResponse.ResponseDataItemsVideos>() {
            @Override
            public ListRecommendGamesResponse.ResponseDataItemsVideos createFromParcel(Parcel in) {
                return new ListRecommendGamesResponse.ResponseDataItemsVideos(in);
            }

            @Override
            public ListRecommendGamesResponse.ResponseDataItemsVideos[] newArray(int size) {
                return new ListRecommendGamesResponse.ResponseDataItemsVideos[size];
            }
        };

        public ResponseDataItemsVideos() {
        }

        /**
         * Reads the one string the writer produced; a null videoUrl stays null.
         */
        ResponseDataItemsVideos(Parcel in) {
            videoUrl = in.readString();
        }
    }
}
