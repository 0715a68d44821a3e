/*
 * Parcelable content item made of text fields, a publish time, an id, a type and an embedded
 * UserDetail. The protected constructor reads everything in the same fixed order that
 * writeToParcel writes it, and SubjectInfoCreator calls that constructor through CREATOR.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ct.rantu.business.modules.user.pojo.UserDetail;

import io.realm.annotations.PrimaryKey;

/**
 * 图文、内容类信息载体
 */
public class SubjectInfo implements Parcelable {

    public String description;
    public String imageUrl;
    public long publishTime;
    /**
     * Marks subjectId with Realm's primary-key annotation.
     */
    @PrimaryKey
    public long subjectId;
    public String subTitle;
    public String title;
    public UserDetail user;
    public int subjectType;

    public SubjectInfo() {
    }

    protected SubjectInfo(Parcel in) {
        description = in.readString();
        imageUrl = in.readString();
        publishTime = in.readLong();
        subjectId = in.readLong();
        subTitle = in.readString();
        title = in.readString();
        // UserDetail's class loader is passed so the nested parcelable's class can be resolved. If
        // null was written for the user, this reads back null.
        user = in.readParcelable(UserDetail.class.getClassLoader());
        subjectType = in.readInt();
    }

    public static final Creator<SubjectInfo> CREATOR = new SubjectInfoCreator();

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
        // Writes the user's class name ahead of its data so readParcelable can recreate it. A null
        // user is written as null.
        dest.writeParcelable(user, flags);
        dest.writeInt(subjectType);
    }
}
