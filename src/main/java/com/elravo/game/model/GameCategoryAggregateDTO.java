/*
 * Carries a category aggregate's id, category id list, game count, name and url through an Android
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import java.util.ArrayList;
import java.util.List;

@TypeKeepRef
public class GameCategoryAggregateDTO implements Parcelable {
    public static final Creator<GameCategoryAggregateDTO> CREATOR = new GameCategoryAggregateDTOCreator();
    public List<Integer> categoryIdList = new ArrayList();
    public int gameCount;
    public int id;
    public String name;
    public String url;

    public GameCategoryAggregateDTO() {
    }

    GameCategoryAggregateDTO(Parcel source) {
        this.id = source.readInt();
        // The field initializer has already created an empty list before the constructor body
        // runs, and readList adds the parcelled ids into that list.
        source.readList(this.categoryIdList, Integer.class.getClassLoader());
        this.gameCount = source.readInt();
        this.name = source.readString();
        this.url = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeList(this.categoryIdList);
        dest.writeInt(this.gameCount);
        dest.writeString(this.name);
        dest.writeString(this.url);
    }
}
