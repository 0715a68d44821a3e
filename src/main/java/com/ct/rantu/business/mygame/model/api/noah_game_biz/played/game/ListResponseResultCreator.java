/*
 * Rebuilds each ListResponse.ResponseDataResult through its package-private constructor;
 * ResponseData's readTypedList calls it once per list item.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListResponseResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListResponse.ResponseDataResult(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListResponse.ResponseDataResult[size];
    }
}
