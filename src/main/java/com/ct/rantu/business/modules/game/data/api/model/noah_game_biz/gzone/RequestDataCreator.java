/*
 * Raw Parcelable creator that rebuilds GetBaseInfoByGameIdRequest.Data through its package-private
 * Parcel constructor and allocates Data arrays.
 */
package com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GetBaseInfoByGameIdRequest.Data(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetBaseInfoByGameIdRequest.Data[size];
    }
}
