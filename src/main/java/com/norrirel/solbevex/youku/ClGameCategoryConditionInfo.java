/*
 * Holds a category's condition record: an operator, two timestamps, a category id and seven
 * condition strings, copied through a Parcel.
 */
package com.norrirel.solbevex.youku;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class ClGameCategoryConditionInfo implements Parcelable {

    public String operator;

    public long modifyTime;

    public String condition6;

    public int cateId;

    public String condition5;

    public String condition3;

    public long createTime;

    public String condition1;

    public String condition2;

    public String condition4;

    public String condition7;

    public static final Parcelable.Creator<ClGameCategoryConditionInfo> CREATOR = new ClGameCategoryConditionInfoCreator();

    public ClGameCategoryConditionInfo() {}

    /**
     * Fields are read in the same mixed order that writeToParcel uses, not in the numeric order of
     * the condition names. Any change must be made in both methods together.
     */
    ClGameCategoryConditionInfo(Parcel in) {
        operator = in.readString();
        modifyTime = in.readLong();
        condition6 = in.readString();
        cateId = in.readInt();
        condition5 = in.readString();
        condition3 = in.readString();
        createTime = in.readLong();
        condition1 = in.readString();
        condition2 = in.readString();
        condition4 = in.readString();
        condition7 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two longs and one int sit between the strings, so inserting a field anywhere shifts all
        // later reads.
        dest.writeString(operator);
        dest.writeLong(modifyTime);
        dest.writeString(condition6);
        dest.writeInt(cateId);
        dest.writeString(condition5);
        dest.writeString(condition3);
        dest.writeLong(createTime);
        dest.writeString(condition1);
        dest.writeString(condition2);
        dest.writeString(condition4);
        dest.writeString(condition7);
    }
}
