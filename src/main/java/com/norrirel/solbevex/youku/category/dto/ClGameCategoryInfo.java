/*
 * Another category record with a narrower field set and its own parcel layout: ints and strings
 * first, then the imported condition type, then the id.
 */
package com.norrirel.solbevex.youku.category.dto;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import com.solbevex.youku.category.ClGameCategoryConditionInfo;

/**
 * Shares its simple name with com.norrirel.solbevex.youku.ClGameCategoryInfo but lays out its
 * fields differently, so a parcel written by one cannot be read by the other.
 */
@TypeKeepRef
public class ClGameCategoryInfo implements Parcelable {

    public int weight;

    public int parentId;

    public String name;

    public int newStatAdId;

    public String app;

    public int hotStatAdId;

    public String iconUrl;

    public ClGameCategoryConditionInfo condition;

    public int id;

    public static final Parcelable.Creator<ClGameCategoryInfo> CREATOR = new ClGameCategoryInfoDtoCreator();

    public ClGameCategoryInfo() {}

    ClGameCategoryInfo(Parcel in) {
        weight = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        newStatAdId = in.readInt();
        app = in.readString();
        hotStatAdId = in.readInt();
        iconUrl = in.readString();
        // Read after iconUrl because writeToParcel writes the condition at that point; a null
        // condition comes back as null.
        condition = in.readParcelable(ClGameCategoryConditionInfo.class.getClassLoader());
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(weight);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeInt(newStatAdId);
        dest.writeString(app);
        dest.writeInt(hotStatAdId);
        dest.writeString(iconUrl);
        dest.writeParcelable(condition, flags);
        // The id is written last, and the Parcel constructor reads it last to match.
        dest.writeInt(id);
    }
}
