/*
 * Holds one reply to a game review and carries it across Android parcels. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through ReplyCreator via CREATOR,
 * reads them back in that same order, so the two must always change together. equals and hashCode
 * cover the same twelve fields, including the counters and the list-only visible flag.
 */
package com.ct.rantu.business.modules.review.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.elravo.model.review.DeveloperInfo;

import java.util.List;

/**
 * 回复
 */
public class Reply implements Parcelable {
    /**
     * 游戏Id
     */
    public int gameId;
    /**
     * 评论Id
     */
    public String reviewId;
    /**
     * id
     */
    public String replyId;
    /**
     * 回复内容
     */
    public String content;
    /**
     * 点赞数目
     */
    public int likeCount;
    /**
     * 修改时间
     */
    public long modifyTime;
    /**
     * 不喜欢个数
     */
    public int unlikeCount;
    /**
     * 二级回复数目
     */
    public int subReplyCount;
    /**
     * 作者
     */
    public UserDetail author;
    /**
     * 回复给谁
     */
    public UserDetail replyTo;
    /**
     * 开发者信息
     */
    public List<DeveloperInfo> developerInfoList;
    /**
     * 用于列表判断是否展示
     */
    public boolean visible = true;

    /**
     * Reads in exactly the order writeToParcel writes; reading one value out of place would shift
     * every value after it.
     */
    protected Reply(Parcel in) {
        gameId = in.readInt();
        reviewId = in.readString();
        replyId = in.readString();
        content = in.readString();
        likeCount = in.readInt();
        modifyTime = in.readLong();
        unlikeCount = in.readInt();
        subReplyCount = in.readInt();
        // UserDetail's class loader resolves the nested parcelable; an author written as null
        // comes back as null.
        author = in.readParcelable(UserDetail.class.getClassLoader());
        replyTo = in.readParcelable(UserDetail.class.getClassLoader());
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        developerInfoList = in.createTypedArrayList(DeveloperInfo.CREATOR);
        // Any nonzero byte restores true; writeToParcel only writes 1 or 0.
        visible = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Reply from a parcel.
     */
    public static final Creator<Reply> CREATOR = new ReplyCreator();

    /**
     * Every field keeps its default except visible, which its initializer sets to true.
     */
    public Reply() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of instanceof, so an instance of a subclass never equals a
        // plain Reply.
        if (o == null || getClass() != o.getClass()) return false;

        Reply reply = (Reply) o;

        if (gameId != reply.gameId) return false;
        if (likeCount != reply.likeCount) return false;
        if (modifyTime != reply.modifyTime) return false;
        if (unlikeCount != reply.unlikeCount) return false;
        if (subReplyCount != reply.subReplyCount) return false;
        if (visible != reply.visible) return false;
        // Null-safe comparison: two null ids count as equal, while null against non-null does not.
        if (reviewId != null ? !reviewId.equals(reply.reviewId) : reply.reviewId != null)
            return false;
        if (replyId != null ? !replyId.equals(reply.replyId) : reply.replyId != null)
            return false;
        if (content != null ? !content.equals(reply.content) : reply.content != null)
            return false;
        if (author != null ? !author.equals(reply.author) : reply.author != null) return false;
        if (replyTo != null ? !replyTo.equals(reply.replyTo) : reply.replyTo != null)
            return false;
        return developerInfoList != null ? developerInfoList.equals(reply.developerInfoList) : reply.developerInfoList == null;

    }

    @Override
    public int hashCode() {
        // Starts from gameId and folds in each field with the multiplier 31, using the same fields
        // as equals so that equal replies hash alike.
        int result = gameId;
        result = 31 * result + (reviewId != null ? reviewId.hashCode() : 0);
        result = 31 * result + (replyId != null ? replyId.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + likeCount;
        // Folds the long into an int by XORing its high and low halves, e.g. (1L<<32 | 5) gives 5
        // ^ 1 = 4.
        result = 31 * result + (int) (modifyTime ^ (modifyTime >>> 32));
        result = 31 * result + unlikeCount;
        result = 31 * result + subReplyCount;
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (replyTo != null ? replyTo.hashCode() : 0);
        result = 31 * result + (developerInfoList != null ? developerInfoList.hashCode() : 0);
        result = 31 * result + (visible ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(reviewId);
        dest.writeString(replyId);
        dest.writeString(content);
        dest.writeInt(likeCount);
        dest.writeLong(modifyTime);
        dest.writeInt(unlikeCount);
        dest.writeInt(subReplyCount);
        dest.writeParcelable(author, flags);
        dest.writeParcelable(replyTo, flags);
        dest.writeTypedList(developerInfoList);
        dest.writeByte((byte) (visible ? 1 : 0));
    }
}
