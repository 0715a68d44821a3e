/*
 * Describes a category with a condition record, identity and ad ids, and an optional child
 * category of the same type, all copied through a Parcel in one fixed order.
 */
package com.norrirel.solbevex.youku;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class ClGameCategoryInfo implements Parcelable {

    public ClGameCategoryConditionInfo condition;

    public String app;

    public String name;

    public String operator;

    public int weight;

    public int id;

    public int hostAdId;

    /**
     * Points to another ClGameCategoryInfo, so a chain of categories nests inside one parcel.
     */
    public ClGameCategoryInfo childs;

    public int parentId;

    public int newAdId;

    public String iconUrl;

    public static final Parcelable.Creator<ClGameCategoryInfo> CREATOR = new ClGameCategoryInfoCreator();

    public ClGameCategoryInfo() {}

    ClGameCategoryInfo(Parcel in) {
        condition = in.readParcelable(ClGameCategoryConditionInfo.class.getClassLoader());
        app = in.readString();
        name = in.readString();
        operator = in.readString();
        weight = in.readInt();
        id = in.readInt();
        hostAdId = in.readInt();
        // Reads the child the same way, recursing once per level of the chain; a null child ends
        // it.
        childs = in.readParcelable(ClGameCategoryInfo.class.getClassLoader());
        parentId = in.readInt();
        newAdId = in.readInt();
        iconUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(condition, flags);
        dest.writeString(app);
        dest.writeString(name);
        dest.writeString(operator);
        dest.writeInt(weight);
        dest.writeInt(id);
        dest.writeInt(hostAdId);
        // Writes the child's whole subtree inline before the remaining ints and string, so the
        // reader must take the subtree at this same point.
        dest.writeParcelable(childs, flags);
        dest.writeInt(parentId);
        dest.writeInt(newAdId);
        dest.writeString(iconUrl);
    }
}
