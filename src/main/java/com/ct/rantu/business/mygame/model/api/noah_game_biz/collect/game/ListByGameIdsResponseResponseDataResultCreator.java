/*
 * Rebuilds ListByGameIdsResponse.ResponseDataResult objects by handing the parcel to that class's
 * Parcel constructor. newArray returns an array of the requested length with every slot null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListByGameIdsResponseResponseDataResultCreator implements Parcelable.Creator {
    ListByGameIdsResponseResponseDataResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListByGameIdsResponse.ResponseDataResult(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListByGameIdsResponse.ResponseDataResult[i];
    }
}
