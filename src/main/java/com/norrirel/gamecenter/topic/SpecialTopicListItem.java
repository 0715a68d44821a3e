/*
 * Describes one topic list entry: a list of games, counters, timestamps and texts. It copies
 * itself through a Parcel, with reads mirroring writes field by field.
 */
package com.norrirel.gamecenter.topic;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import com.norrirel.gamecenter.game.BaseInfo;

import java.util.ArrayList;
import java.util.List;

@TypeKeepRef
public class SpecialTopicListItem implements Parcelable {

    public List<BaseInfo> gameList = new ArrayList<BaseInfo>();

    public int downstatTotal;

    public String bannerUrl;

    public long createTime;

    public int type;

    public String title;

    public long id;

    public String subTitle;

    public static final Parcelable.Creator<SpecialTopicListItem> CREATOR = new SpecialTopicListItemCreator();

    public SpecialTopicListItem() {}

    SpecialTopicListItem(Parcel in) {
        // The game list is read first because writeToParcel writes it first; readTypedList fills
        // the list that the field initializer made.
        in.readTypedList(gameList, BaseInfo.CREATOR);
        downstatTotal = in.readInt();
        bannerUrl = in.readString();
        // createTime and id are longs while downstatTotal and type are ints; reading the wrong
        // width here would shift every later field.
        createTime = in.readLong();
        type = in.readInt();
        title = in.readString();
        id = in.readLong();
        subTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be matched in the Parcel constructor, since the Parcel
        // stores no field names.
        dest.writeTypedList(gameList);
        dest.writeInt(downstatTotal);
        dest.writeString(bannerUrl);
        dest.writeLong(createTime);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeLong(id);
        dest.writeString(subTitle);
    }
}
