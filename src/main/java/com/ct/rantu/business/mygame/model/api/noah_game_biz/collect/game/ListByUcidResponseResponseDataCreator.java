/*
 * Rebuilds ListByUcidResponse.ResponseData objects by passing the parcel to that class's Parcel
 * constructor. newArray returns an array of the requested length whose slots are all null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListByUcidResponseResponseDataCreator implements Parcelable.Creator {
    ListByUcidResponseResponseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListByUcidResponse.ResponseData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListByUcidResponse.ResponseData[i];
    }
}
