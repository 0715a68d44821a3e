/*
 * Parcelable tag record holding an id, name, type and option; writeToParcel and the Parcel
 * constructor must keep the same order of long, string, int and int, and CREATOR delegates to
 * GameTagCreator.
 */
package com.ct.rantu.business.modules.game.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GameTag implements Parcelable {

    public long tagId;

    public String tagName;

    public int tagType;

    public int option;

    public GameTag() {
    }


    public GameTag(long id, String name, int type) {
        tagId = id;
        tagName = name;
        tagType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.tagId);
        dest.writeString(this.tagName);
        dest.writeInt(this.tagType);
        dest.writeInt(this.option);
    }

    /**
     * Package-visible to GameTagCreator, which calls it to rebuild tags from a parcel.
     */
    protected GameTag(Parcel in) {
        this.tagId = in.readLong();
        this.tagName = in.readString();
        this.tagType = in.readInt();
        this.option = in.readInt();
    }

    public final static Parcelable.Creator<GameTag> CREATOR = new GameTagCreator();

    public @interface TagType {
    }
}
