/*
 * Lets the Parcelable framework rebuild GameCategoryAggregateDTO objects through their Parcel
 * constructor and allocate arrays of them; the CREATOR field holds an instance.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCategoryAggregateDTOCreator implements Parcelable.Creator {
    GameCategoryAggregateDTOCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameCategoryAggregateDTO(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameCategoryAggregateDTO[size];
    }
}
