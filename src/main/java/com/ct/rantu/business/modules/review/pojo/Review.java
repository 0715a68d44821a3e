/*
 * Holds one game review with its author, tags, replies and optional game data, and carries it
 * across Android parcels through ReviewCreator. The Parcel constructor first lets BaseListItemData
 * read its own fields, then reads this class's fields in the order writeToParcel writes them, so
 * the two methods must stay aligned. updateUserOption keeps likeCount and unlikeCount in step as
 * the current user's like or dislike state changes.
 */
package com.ct.rantu.business.modules.review.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.ct.rantu.business.commdata.pojo.BaseListItemData;
import com.ct.rantu.business.commdata.pojo.Game;
import com.ct.rantu.business.modules.game.pojo.GameTag;
import com.ct.rantu.business.modules.review.ReviewRecommendStatusConstant;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏评论
 */
public class Review extends BaseListItemData implements Parcelable {

    /**
     * 游戏Id
     */
    public int gameId;
    /**
     * id
     */
    public String reviewId;

    /**
     * 总分
     */
    public String userTotalScore;
    /**
     * 评论内容
     */
    public String content;
    /**
     * 内容类型
     */
    public int contentType;
    /**
     * 点赞数目
     */
    public int likeCount;
    /**
     * 发表时间
     */
    public long publishTime;
    /**
     * 修改时间
     */
    public long modifyTime;
    /**
     * 手机型号
     */
    public String phoneModel;
    /**
     * 回复的数目
     */
    public int replyCount;
    /**
     * 不喜欢个数
     */
    public int unlikeCount;

    /**
     * 用户态信息： 赞过还是没赞过，踩过还是没踩过等
     */
    public int userOption;
    /**
     * 推荐状态
     */
    @ReviewRecommendStatusConstant
    public int recommendStatus;

    /**
     * 评论标签
     */
    public List<ReviewTag> tagInfoList = new ArrayList<>();
    /**
     * 作者
     */
    public UserDetail author;
    /**
     * 回复列表
     */
    public List<Reply> replyList = new ArrayList<>();

    public int listType;

    public int status;

    // 评论分享
    public String shareUrl;

    public int reviewCount;

    /**
     * 游戏信息
     */
    @Nullable
    public Game game;

    /**
     * 游戏标签
     */
    public List<GameTag> gameTagList = new ArrayList<>();

    public long recommendTime;

    public Review() {

    }
    /**
     * super(in) must run first because writeToParcel writes the base-class fields before any field
     * of this class.
     */
    public Review(Parcel in) {
        super(in);
        gameId = in.readInt();
        reviewId = in.readString();
        userTotalScore = in.readString();
        content = in.readString();
        contentType = in.readInt();
        likeCount = in.readInt();
        publishTime = in.readLong();
        modifyTime = in.readLong();
        phoneModel = in.readString();
        replyCount = in.readInt();
        unlikeCount = in.readInt();
        userOption = in.readInt();
        recommendStatus = in.readInt();
        listType = in.readInt();
        // The parcel order differs from the declaration order: author comes after listType here
        // and in writeToParcel, and only that shared order matters.
        author = in.readParcelable(UserDetail.class.getClassLoader());
        // Replaces the empty lists made by the field initializers; a list written as null comes
        // back as null.
        tagInfoList = in.createTypedArrayList(ReviewTag.CREATOR);
        replyList = in.createTypedArrayList(Reply.CREATOR);
        status = in.readInt();
        shareUrl = in.readString();
        reviewCount = in.readInt();
        // game may be null; a null written by writeParcelable comes back as null.
        game = in.readParcelable(Game.class.getClassLoader());
        gameTagList = in.createTypedArrayList(GameTag.CREATOR);
        recommendTime = in.readLong();
    }


    /**
     * Adjusts the counters from the old userOption before storing the new one. Example: userOption
     * 2, likeCount 5, unlikeCount 3, then a call with 1 gives likeCount 6, unlikeCount 2,
     * userOption 1.
     */
    public final void updateUserOption(int newUserOption) {
        // 更新userOption（1：赞，2：踩，0：无）
        if (newUserOption == 1 || newUserOption == 3) {
            // The like branch removes an existing like; otherwise it adds a like and withdraws any
            // earlier dislike.
            if (userOption == 1) {
                likeCount--;
            } else {
                likeCount++;
                if (userOption == 2) {
                    unlikeCount--;
                }
            }
        } else {
            // The dislike branch removes an existing dislike; otherwise it adds a dislike and
            // withdraws any earlier like.
            if (userOption == 2) {
                unlikeCount--;
            } else {
                unlikeCount++;
                if (userOption == 1) {
                    likeCount--;
                }
            }
        }
        // Only 1 and 2 are stored as given; any other value stores 0.
        switch (newUserOption) {
            case 1:
                userOption = 1;
                break;
            case 2:
                userOption = 2;
                break;
            default:
                userOption = 0;
                break;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(gameId);
        dest.writeString(reviewId);
        dest.writeString(userTotalScore);
        dest.writeString(content);
        dest.writeInt(contentType);
        dest.writeInt(likeCount);
        dest.writeLong(publishTime);
        dest.writeLong(modifyTime);
        dest.writeString(phoneModel);
        dest.writeInt(replyCount);
        dest.writeInt(unlikeCount);
        dest.writeInt(userOption);
        dest.writeInt(recommendStatus);
        dest.writeInt(listType);
        dest.writeParcelable(author, flags);
        dest.writeTypedList(tagInfoList);
        dest.writeTypedList(replyList);
        dest.writeInt(status);
        dest.writeString(shareUrl);
        dest.writeInt(reviewCount);
        dest.writeParcelable(game, flags);
        dest.writeTypedList(gameTagList);
        dest.writeLong(recommendTime);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Review from a parcel.
     */
    public static final Parcelable.Creator<Review> CREATOR = new ReviewCreator();
}
