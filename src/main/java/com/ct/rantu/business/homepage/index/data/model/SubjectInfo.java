/*
 * Subject entity holding its title, subtitle, description, image URL, type, publish time, id and
 * publisher, which can be written to a Parcel and rebuilt from one. subjectId carries Realm's
 * PrimaryKey annotation.
 */
package com.ct.rantu.business.homepage.index.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ct.rantu.business.modules.user.pojo.UserDetail;

import io.realm.annotations.PrimaryKey;

/**
 * 话题实体
 */
public class SubjectInfo implements Parcelable {

    public static final Creator<SubjectInfo> CREATOR = new Creator<SubjectInfo>() {
        @Override
        public SubjectInfo createFromParcel(Parcel in) {
            return new SubjectInfo(in);
        }

        @Override
        public SubjectInfo[] newArray(int size) {
            return new SubjectInfo[size];
        }
    };
    public String description;
    // 话题图片
    public String imageUrl;
    // 话题发布时间
    public long publishTime;
    public int subjectType;
    @PrimaryKey
    public long subjectId;
    public String subTitle;
    // 话题主题
    public String title;
    // 发布者信息
    public UserDetail user;

    public SubjectInfo() {
    }

    /**
     * The read order differs from the field declaration order, with subjectType last; it must
     * match writeToParcel exactly, field by field.
     */
    protected SubjectInfo(Parcel in) {
        description = in.readString();
        imageUrl = in.readString();
        publishTime = in.readLong();
        subjectId = in.readLong();
        subTitle = in.readString();
        title = in.readString();
        // user is read with UserDetail's class loader so the nested parcelable can be recreated; a
        // null user written by writeParcelable comes back as null.
        user = in.readParcelable(UserDetail.class.getClassLoader());
        subjectType = in.readInt();
    }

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
        dest.writeInt(subjectType);
    }
}
