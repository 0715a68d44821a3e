/*
 * Rebuilds ListDetailResponse.ResponseData objects through their Parcel constructor, and an
 * instance of it is held in ResponseData.CREATOR. newArray returns an array of the given length
 * with every slot null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListDetailResponseResponseDataCreator implements Parcelable.Creator {
    ListDetailResponseResponseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListDetailResponse.ResponseData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListDetailResponse.ResponseData[i];
    }
}
