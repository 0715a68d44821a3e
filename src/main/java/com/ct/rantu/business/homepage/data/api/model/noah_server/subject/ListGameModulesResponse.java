/*
 * Models a reply that lists game modules, each pairing a game with recommended contents and a
 * review summary, and lets the data part of it travel between Android components through a Parcel.
 * The outer response holds a Result with a state and a ResponseData. ResponseData holds the module
 * list, and each module nests its game (category, images, videos), its contents (each with a user,
 * that user's equipments and summary) and its score summary. Each Parcelable class writes its
 * fields in a fixed sequence in writeToParcel, and its Parcel constructor, called by its CREATOR,
 * reads them back in that same sequence. Nested objects and lists hand off to their own classes,
 * so one writeToParcel on ResponseData writes the whole tree below it.
 */
package com.ct.rantu.business.homepage.data.api.model.noah_server.subject;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;
import cn.brivovia.maso.base.model.page.index.IndexPageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Noah 服务器  游戏主页推荐模块
*/
@ModelRef
public class ListGameModulesResponse extends NGResponse<ListGameModulesResponse.Result> {

    /**
     * A fresh response gets a non-null result, so reading result.state or result.data never throws
     * here; both of those start as null.
     */
    public ListGameModulesResponse() {
        this.result = new Result();
    }

    /**
     * Carries the reply's state and payload. This class has no Parcel support, so to cross a
     * Parcel you pass its data field, not the Result.
     */
    @ModelRef
    public static class Result {
        public NGState state;
        public ResponseData data;
    }

    /**
     * Root of the parcelable tree. Only gameModules is written and read by this class; nothing
     * else it holds, including anything inherited from IndexPageResponse, goes into the parcel
     * here.
     */
    @ModelRef
    public static class ResponseData extends IndexPageResponse implements Parcelable {
        /**
         * Created at declaration because readTypedList fills a list it is given rather than
         * returning one. Field initializers run before the Parcel constructor body, so the list
         * exists when the constructor reads into it.
         */
        public List<ResponseDataGamemodules> gameModules = new ArrayList<>();

        public ResponseData() {
        }

        /**
         * Called through CREATOR when rebuilding from a Parcel. It must read exactly what
         * writeToParcel wrote, in the same form.
         */
        ResponseData(Parcel in) {
            in.readTypedList(gameModules, ResponseDataGamemodules.CREATOR);
        }

        /**
         * Android looks up a public static field with this name to rebuild the object from a
         * Parcel. Parent classes also pass their children's CREATOR to readTypedList as the
         * element factory.
         */
        public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>() {
            @Override
            public ResponseData createFromParcel(Parcel in) {
                return new ResponseData(in);
            }

            @Override
            public ResponseData[] newArray(int size) {
                // Returns an array of the requested length holding only nulls.
                return new ResponseData[size];
            }
        };

        /**
         * Zero means no file descriptors are among the written values; every class below returns
         * the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the element count, then each module through its own writeToParcel. The Parcel
            // constructor reads this back with readTypedList and the module CREATOR.
            dest.writeTypedList(gameModules);
        }
    }

    /**
     * A single module entry: the game, a guid string, the list of recommended contents and the
     * review summary.
     */
    @ModelRef
    public static class ResponseDataGamemodules implements Parcelable {
        public List<ResponseDataGamemodulesRecommendcontents> recommendContents = new ArrayList<>();
        public ResponseDataGamemodulesReviewsummary reviewSummary;
        public ResponseDataGamemodulesGame game;
        public String guid;

        public ResponseDataGamemodules() {
        }

        /**
         * Reads in the order game, guid, recommendContents, reviewSummary, which is the order
         * writeToParcel uses and not the field declaration order. If only one side is reordered,
         * every later read takes bytes meant for another field.
         */
        ResponseDataGamemodules(Parcel in) {
            // readParcelable loads the concrete class named in the parcel with this class loader.
            // A null written by writeParcelable comes back as null, so game may be null after
            // reading.
            game = in.readParcelable(ResponseDataGamemodulesGame.class.getClassLoader());
            guid = in.readString();
            in.readTypedList(recommendContents, ResponseDataGamemodulesRecommendcontents.CREATOR);
            reviewSummary = in.readParcelable(ResponseDataGamemodulesReviewsummary.class.getClassLoader());
        }

        public static final Creator<ResponseDataGamemodules> CREATOR = new Creator<ResponseDataGamemodules>() {
            @Override
            public ResponseDataGamemodules createFromParcel(Parcel in) {
                return new ResponseDataGamemodules(in);
            }

            @Override
            public ResponseDataGamemodules[] newArray(int size) {
                return new ResponseDataGamemodules[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The caller's flags are passed down so nested objects are written under the same
            // context as their parent.
            dest.writeParcelable(game, flags);
            dest.writeString(guid);
            dest.writeTypedList(recommendContents);
            dest.writeParcelable(reviewSummary, flags);
        }
    }

    /**
     * Game record: category, icon, numeric id, images, names, a zone image, two pinyin strings and
     * videos.
     */
    @ModelRef
    public static class ResponseDataGamemodulesGame implements Parcelable {
        public ResponseDataGamemodulesGameGamecategory gameCategory;
        public String gameIcon;
        public int gameId;
        public List<ResponseDataGamemodulesGameGameimgs> gameImgs = new ArrayList<>();
        public String gameName;
        public String gameZoneImg;
        public String pinyinFirstLetter;
        public String pinyinFull;
        public List<ResponseDataGamemodulesGameVideos> videos = new ArrayList<>();

        public ResponseDataGamemodulesGame() {
        }

        /**
         * The nine reads mirror the nine writes in writeToParcel one for one. gameId is an int
         * between strings, so it must stay a readInt paired with writeInt; a wider or narrower
         * read would shift gameImgs and everything after it.
         */
        ResponseDataGamemodulesGame(Parcel in) {
            gameCategory = in.readParcelable(ResponseDataGamemodulesGameGamecategory.class.getClassLoader());
            gameIcon = in.readString();
            gameId = in.readInt();
            // Fills the list created at declaration with one entry per element written; videos
            // below works the same way.
            in.readTypedList(gameImgs, ResponseDataGamemodulesGameGameimgs.CREATOR);
            gameName = in.readString();
            gameZoneImg = in.readString();
            pinyinFirstLetter = in.readString();
            pinyinFull = in.readString();
            in.readTypedList(videos, ResponseDataGamemodulesGameVideos.CREATOR);
        }

        public static final Creator<ResponseDataGamemodulesGame> CREATOR = new Creator<ResponseDataGamemodulesGame>() {
            @Override
            public ResponseDataGamemodulesGame createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesGame(in);
            }

            @Override
            public ResponseDataGamemodulesGame[] newArray(int size) {
                return new ResponseDataGamemodulesGame[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(gameCategory, flags);
            dest.writeString(gameIcon);
            dest.writeInt(gameId);
            dest.writeTypedList(gameImgs);
            dest.writeString(gameName);
            dest.writeString(gameZoneImg);
            dest.writeString(pinyinFirstLetter);
            dest.writeString(pinyinFull);
            dest.writeTypedList(videos);
        }
    }

    /**
     * One video, holding only its URL string. A null URL is written and read back as null by
     * writeString and readString.
     */
    @ModelRef
    public static class ResponseDataGamemodulesGameVideos implements Parcelable {
        public String videoUrl;

        public ResponseDataGamemodulesGameVideos() {
        }

        ResponseDataGamemodulesGameVideos(Parcel in) {
            videoUrl = in.readString();
        }

        public static final Creator<ResponseDataGamemodulesGameVideos> CREATOR = new Creator<ResponseDataGamemodulesGameVideos>() {
            @Override
            public ResponseDataGamemodulesGameVideos createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesGameVideos(in);
            }

            @Override
            public ResponseDataGamemodulesGameVideos[] newArray(int size) {
                return new ResponseDataGamemodulesGameVideos[size];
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

    /**
     * One game image with pixel size, a thumbnail URL and a full URL.
     */
    @ModelRef
    public static class ResponseDataGamemodulesGameGameimgs implements Parcelable {
        public int height;
        public String thumbnail;
        public String url;
        public int width;

        public ResponseDataGamemodulesGameGameimgs() {
        }

        /**
         * Order matters even between fields of the same type. If height=720 and width=1280 are
         * written, the parcel holds 720, two strings, then 1280. This constructor gets 720 into
         * height only because it reads height first. Swapping the two readInt lines would not
         * fail; it would silently swap the dimensions.
         */
        ResponseDataGamemodulesGameGameimgs(Parcel in) {
            height = in.readInt();
            thumbnail = in.readString();
            url = in.readString();
            width = in.readInt();
        }

        public static final Creator<ResponseDataGamemodulesGameGameimgs> CREATOR = new Creator<ResponseDataGamemodulesGameGameimgs>() {
            @Override
            public ResponseDataGamemodulesGameGameimgs createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesGameGameimgs(in);
            }

            @Override
            public ResponseDataGamemodulesGameGameimgs[] newArray(int size) {
                return new ResponseDataGamemodulesGameGameimgs[size];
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

    /**
     * Game category: numeric id and display name, written as an int then a string.
     */
    @ModelRef
    public static class ResponseDataGamemodulesGameGamecategory implements Parcelable {
        public int cateId;
        public String cateName;

        public ResponseDataGamemodulesGameGamecategory() {
        }

        ResponseDataGamemodulesGameGamecategory(Parcel in) {
            cateId = in.readInt();
            cateName = in.readString();
        }

        public static final Creator<ResponseDataGamemodulesGameGamecategory> CREATOR = new Creator<ResponseDataGamemodulesGameGamecategory>() {
            @Override
            public ResponseDataGamemodulesGameGamecategory createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesGameGamecategory(in);
            }

            @Override
            public ResponseDataGamemodulesGameGamecategory[] newArray(int size) {
                return new ResponseDataGamemodulesGameGamecategory[size];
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

    /**
     * One recommended content item: its text, id and tag, the game it belongs to, a link, a time,
     * a score, a source type and the posting user. score is a String here, not a number, and
     * recommendTime is a long.
     */
    @ModelRef
    public static class ResponseDataGamemodulesRecommendcontents implements Parcelable {
        public String content;
        public String contentId;
        public String contentTag;
        public int gameId;
        public String linkUrl;
        public long recommendTime;
        public String score;
        public int sourceType;
        public ResponseDataGamemodulesRecommendcontentsUser user;

        public ResponseDataGamemodulesRecommendcontents() {
        }

        /**
         * Reads nine values in the same order writeToParcel writes them. The user object is last,
         * so any change to the primitive fields above must be made on both sides before it.
         */
        ResponseDataGamemodulesRecommendcontents(Parcel in) {
            content = in.readString();
            contentId = in.readString();
            contentTag = in.readString();
            gameId = in.readInt();
            linkUrl = in.readString();
            // Paired with writeLong. Reading this as an int would consume only part of the value
            // and misalign score, sourceType and user.
            recommendTime = in.readLong();
            score = in.readString();
            sourceType = in.readInt();
            // user may come back null if null was written; it is read last with its own class
            // loader.
            user = in.readParcelable(ResponseDataGamemodulesRecommendcontentsUser.class.getClassLoader());
        }

        public static final Creator<ResponseDataGamemodulesRecommendcontents> CREATOR = new Creator<ResponseDataGamemodulesRecommendcontents>() {
            @Override
            public ResponseDataGamemodulesRecommendcontents createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesRecommendcontents(in);
            }

            @Override
            public ResponseDataGamemodulesRecommendcontents[] newArray(int size) {
                return new ResponseDataGamemodulesRecommendcontents[size];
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

    /**
     * A user attached to a content item: a list of equipments followed by a summary.
     */
    @ModelRef
    public static class ResponseDataGamemodulesRecommendcontentsUser implements Parcelable {
        public List<ResponseDataGamemodulesRecommendcontentsUserEquipments> equipments = new ArrayList<>();
        public ResponseDataGamemodulesRecommendcontentsUserSummary summary;

        public ResponseDataGamemodulesRecommendcontentsUser() {
        }

        /**
         * The list is read before the summary, matching writeToParcel. The equipments list relies
         * on its initializer for the same reason as the other lists.
         */
        ResponseDataGamemodulesRecommendcontentsUser(Parcel in) {
            in.readTypedList(equipments, ResponseDataGamemodulesRecommendcontentsUserEquipments.CREATOR);
            summary = in.readParcelable(ResponseDataGamemodulesRecommendcontentsUserSummary.class.getClassLoader());
        }

        public static final Creator<ResponseDataGamemodulesRecommendcontentsUser> CREATOR = new Creator<ResponseDataGamemodulesRecommendcontentsUser>() {
            @Override
            public ResponseDataGamemodulesRecommendcontentsUser createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesRecommendcontentsUser(in);
            }

            @Override
            public ResponseDataGamemodulesRecommendcontentsUser[] newArray(int size) {
                return new ResponseDataGamemodulesRecommendcontentsUser[size];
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

    /**
     * One equipment entry. id is a long while styleType and type are ints, and each read type must
     * match its write type.
     */
    @ModelRef
    public static class ResponseDataGamemodulesRecommendcontentsUserEquipments implements Parcelable {
        public String description;
        public long id;
        public String name;
        public String styleImgUrl;
        public int styleType;
        public int type;

        public ResponseDataGamemodulesRecommendcontentsUserEquipments() {
        }

        /**
         * Order: description, id, name, styleImgUrl, styleType, type. The two trailing ints are
         * both int, so swapping their reads would go unnoticed and exchange the values.
         */
        ResponseDataGamemodulesRecommendcontentsUserEquipments(Parcel in) {
            description = in.readString();
            id = in.readLong();
            name = in.readString();
            styleImgUrl = in.readString();
            styleType = in.readInt();
            type = in.readInt();
        }

        public static final Creator<ResponseDataGamemodulesRecommendcontentsUserEquipments> CREATOR = new Creator<ResponseDataGamemodulesRecommendcontentsUserEquipments>() {
            @Override
            public ResponseDataGamemodulesRecommendcontentsUserEquipments createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesRecommendcontentsUserEquipments(in);
            }

            @Override
            public ResponseDataGamemodulesRecommendcontentsUserEquipments[] newArray(int size) {
                return new ResponseDataGamemodulesRecommendcontentsUserEquipments[size];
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

    /**
     * Short user profile: avatar, gender code, nickname and ucid. ucid is carried as a long.
     */
    @ModelRef
    public static class ResponseDataGamemodulesRecommendcontentsUserSummary implements Parcelable {
        public String avatar;
        public int gender;
        public String nickName;
        public long ucid;

        public ResponseDataGamemodulesRecommendcontentsUserSummary() {
        }

        /**
         * Reads string, int, string, long, the exact sequence writeToParcel produces.
         */
        ResponseDataGamemodulesRecommendcontentsUserSummary(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            ucid = in.readLong();
        }

        public static final Creator<ResponseDataGamemodulesRecommendcontentsUserSummary> CREATOR = new Creator<ResponseDataGamemodulesRecommendcontentsUserSummary>() {
            @Override
            public ResponseDataGamemodulesRecommendcontentsUserSummary createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesRecommendcontentsUserSummary(in);
            }

            @Override
            public ResponseDataGamemodulesRecommendcontentsUserSummary[] newArray(int size) {
                return new ResponseDataGamemodulesRecommendcontentsUserSummary[size];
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

    /**
     * Review data for one game: the per-dimension scores, the game id, a review count and a total
     * score kept as a String.
     */
    @ModelRef
    public static class ResponseDataGamemodulesReviewsummary implements Parcelable {
        public int gameId;
        public List<ResponseDataGamemodulesReviewsummaryDimensionscores> dimensionScores = new ArrayList<>();
        public int reviewCount;
        public String totalScore;

        public ResponseDataGamemodulesReviewsummary() {
        }

        /**
         * dimensionScores is declared second but is read first, because writeToParcel writes it
         * first. The parcel layout follows the read and write methods, not the declarations, so
         * reordering fields in the class is harmless while reordering these calls is not.
         */
        ResponseDataGamemodulesReviewsummary(Parcel in) {
            in.readTypedList(dimensionScores, ResponseDataGamemodulesReviewsummaryDimensionscores.CREATOR);
            gameId = in.readInt();
            reviewCount = in.readInt();
            totalScore = in.readString();
        }

        public static final Creator<ResponseDataGamemodulesReviewsummary> CREATOR = new Creator<ResponseDataGamemodulesReviewsummary>() {
            @Override
            public ResponseDataGamemodulesReviewsummary createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesReviewsummary(in);
            }

            @Override
            public ResponseDataGamemodulesReviewsummary[] newArray(int size) {
                return new ResponseDataGamemodulesReviewsummary[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written first; the element count precedes the entries, and the three scalar fields
            // follow.
            dest.writeTypedList(dimensionScores);
            dest.writeInt(gameId);
            dest.writeInt(reviewCount);
            dest.writeString(totalScore);
        }
    }

    /**
     * One scored dimension: a long id, a name and a score string.
     */
    @ModelRef
    public static class ResponseDataGamemodulesReviewsummaryDimensionscores implements Parcelable {
        public long dimensionId;
        public String name;
        public String score;

        public ResponseDataGamemodulesReviewsummaryDimensionscores() {
        }

        /**
         * Reads long, string, string. The long must stay readLong to match writeLong, or name and
         * score would be read from the wrong offset.
         */
        ResponseDataGamemodulesReviewsummaryDimensionscores(Parcel in) {
            dimensionId = in.readLong();
            name = in.readString();
            score = in.readString();
        }

        public static final Creator<ResponseDataGamemodulesReviewsummaryDimensionscores> CREATOR = new Creator<ResponseDataGamemodulesReviewsummaryDimensionscores>() {
            @Override
            public ResponseDataGamemodulesReviewsummaryDimensionscores createFromParcel(Parcel in) {
                return new ResponseDataGamemodulesReviewsummaryDimensionscores(in);
            }

            @Override
            public ResponseDataGamemodulesReviewsummaryDimensionscores[] newArray(int size) {
                return new ResponseDataGamemodulesReviewsummaryDimensionscores[size];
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
}
