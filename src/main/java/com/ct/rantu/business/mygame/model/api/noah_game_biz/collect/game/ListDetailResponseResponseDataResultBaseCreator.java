/*
 * Rebuilds ListDetailResponse.ResponseDataResultBase objects through their Parcel constructor, and
 * ResponseDataResultBase.CREATOR holds an instance of it. newArray returns an array of the given
 * length whose slots are all null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListDetailResponseResponseDataResultBaseCreator implements Parcelable.Creator {
    ListDetailResponseResponseDataResultBaseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListDetailResponse.ResponseDataResultBase(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListDetailResponse.ResponseDataResultBase[i];
    }
}
