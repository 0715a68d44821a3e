/*
 * Holds one reply to a review, with its author, the user being replied to and attached developer
 * records, and parcels it field by field. Nested users go through writeParcelable, which stores
 * the class name with the data, while developer records use a typed list read back through
 * DeveloperInfo.CREATOR.
 */
package com.elravo.model.review;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import com.elravo.model.user.UserDetailInfo;

import java.util.ArrayList;
import java.util.List;

@TypeKeepRef
public class ReplyInfo implements Parcelable {
    public long modifyTime;

    // 点赞数
    public int likeCount;

    // 当前用户的操作
    public int userOption;

    public UserDetailInfo user;

    // 游戏ID
    public int gameId;

    public UserDetailInfo replyToUser;

    // 回复ID
    public String replyId;

    // 内容
    public String content;

    public int unlikeCount;

    /**
     * Created up front because the Parcel constructor fills this list in place instead of
     * assigning a new one.
     */
    public List<DeveloperInfo> developerInfoList = new ArrayList<>();

    public ReplyInfo() {
    }

    ReplyInfo(final Parcel in) {
        modifyTime = in.readLong();
        likeCount = in.readInt();
        userOption = in.readInt();
        // The class loader lets the Parcel find UserDetailInfo by the name stored with it; a null
        // user written by writeParcelable comes back as null.
        user = in.readParcelable(UserDetailInfo.class.getClassLoader());
        gameId = in.readInt();
        replyToUser = in.readParcelable(UserDetailInfo.class.getClassLoader());
        replyId = in.readString();
        content = in.readString();
        unlikeCount = in.readInt();
        // matches writeTypedList in writeToParcel
        in.readTypedList(developerInfoList, DeveloperInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(modifyTime);
        dest.writeInt(likeCount);
        dest.writeInt(userOption);
        dest.writeParcelable(user, flags);
        dest.writeInt(gameId);
        dest.writeParcelable(replyToUser, flags);
        dest.writeString(replyId);
        dest.writeString(content);
        dest.writeInt(unlikeCount);
        dest.writeTypedList(developerInfoList);
    }

    public static final Parcelable.Creator<ReplyInfo> CREATOR = new ReplyInfoCreator();

}
