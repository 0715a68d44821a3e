/*
 * Parcelable game category made of an int id and a name, read back in the same order it is
 * written.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class GameCate implements Parcelable {
    public int cateId;
    /**
     * Starts as an empty string, so a new category has a non-null name. A parcel that held null
     * still reads back as null.
     */
    public String cateName = "";

    public GameCate() {
    }

    protected GameCate(Parcel in) {
        cateId = in.readInt();
        cateName = in.readString();
    }

    public static final Creator<GameCate> CREATOR = new GameCateCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cateId);
        dest.writeString(cateName);
    }
}
