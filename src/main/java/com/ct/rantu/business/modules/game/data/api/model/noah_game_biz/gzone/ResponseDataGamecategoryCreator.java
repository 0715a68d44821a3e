/*
 * Raw Parcelable creator that rebuilds GetBaseInfoByGameIdResponse.ResponseDataGamecategory from a
 * Parcel and allocates arrays of it; sharing the package lets it reach the package-private
 * constructor.
 */
package com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataGamecategoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GetBaseInfoByGameIdResponse.ResponseDataGamecategory(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetBaseInfoByGameIdResponse.ResponseDataGamecategory[size];
    }
}
