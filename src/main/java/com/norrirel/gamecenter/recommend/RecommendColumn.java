/*
 * Carries one recommendation column, holding its games, title, backup flag, id and style, and
 * copies itself into and out of a Parcel. The Parcel constructor must read fields in the same
 * order that writeToParcel writes them.
 */
package com.norrirel.gamecenter.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import java.util.ArrayList;
import java.util.List;

@TypeKeepRef
public class RecommendColumn implements Parcelable {

    public String ex;

    public List<RecommendGameInfo> list = new ArrayList<RecommendGameInfo>();

    public String title;

    public boolean isBackup;

    public String columnId;

    public RecommendColumnStyle style;

    public static final Parcelable.Creator<RecommendColumn> CREATOR = new RecommendColumnCreator();

    public RecommendColumn() {}

    RecommendColumn(Parcel in) {
        ex = in.readString();
        // readTypedList appends into the list already created by the field initializer.
        in.readTypedList(list, RecommendGameInfo.CREATOR);
        title = in.readString();
        // The flag travels through the Parcel as an int, so any nonzero value reads back as true.
        isBackup = (in.readInt() != 0);
        columnId = in.readString();
        style = in.readParcelable(RecommendColumnStyle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ex);
        dest.writeTypedList(list);
        dest.writeString(title);
        // Writes 1 for true and 0 for false, which matches the nonzero test in the Parcel
        // constructor.
        dest.writeInt(isBackup == true ? 1 : 0);
        dest.writeString(columnId);
        // The style is written last with its class name, so the reader can rebuild it with
        // readParcelable; a null style comes back as null.
        dest.writeParcelable(style, flags);
    }
}
