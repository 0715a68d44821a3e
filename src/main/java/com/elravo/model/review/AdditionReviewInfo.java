/*
 * Holds one follow-up entry attached to a review and round-trips it through an Android Parcel,
 * writing and reading its seven fields in one fixed order.
 */
package com.elravo.model.review;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class AdditionReviewInfo implements Parcelable {
    public String additionId;

    // 游戏ID
    public int gameId;

    // 内容
    public String content;

    // 内容类型
    public int contentType;

    // 创建时间
    public long createTime;

    // 包含追评的评论ID
    public String reviewId;
    public long modifyTime;

    public AdditionReviewInfo() {
    }

    /**
     * Reads strings, ints and longs in the order writeToParcel writes them; reading with a
     * different type, such as readInt where a long was written, shifts every later field.
     */
    AdditionReviewInfo(final Parcel in) {
        additionId = in.readString();
        gameId = in.readInt();
        content = in.readString();
        contentType = in.readInt();
        createTime = in.readLong();
        reviewId = in.readString();
        modifyTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(additionId);
        dest.writeInt(gameId);
        dest.writeString(content);
        dest.writeInt(contentType);
        dest.writeLong(createTime);
        dest.writeString(reviewId);
        dest.writeLong(modifyTime);
    }

    public static final Parcelable.Creator<AdditionReviewInfo> CREATOR = new AdditionReviewInfoCreator();

}
