/*
 * Rebuilds ListDetailResponse.ResponseDataResult objects through their Parcel constructor.
 * ResponseData's readTypedList uses this creator through ResponseDataResult.CREATOR. newArray
 * returns an array whose slots are all null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListDetailResponseResponseDataResultCreator implements Parcelable.Creator {
    ListDetailResponseResponseDataResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListDetailResponse.ResponseDataResult(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListDetailResponse.ResponseDataResult[i];
    }
}
