/*
 * Rebuilds ListByGameIdsResponse.ResponseData objects by passing the parcel to that class's Parcel
 * constructor. newArray returns an array of the given length whose slots are all null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListByGameIdsResponseResponseDataCreator implements Parcelable.Creator {
    ListByGameIdsResponseResponseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListByGameIdsResponse.ResponseData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListByGameIdsResponse.ResponseData[i];
    }
}
