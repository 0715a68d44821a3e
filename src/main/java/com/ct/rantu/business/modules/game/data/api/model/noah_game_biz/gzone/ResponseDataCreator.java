/*
 * Raw Parcelable creator that rebuilds GetBaseInfoByGameIdResponse.ResponseData from a Parcel and
 * allocates ResponseData arrays; sharing the package lets it reach the package-private
 * constructor.
 */
package com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GetBaseInfoByGameIdResponse.ResponseData(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetBaseInfoByGameIdResponse.ResponseData[size];
    }


}
