/*
 * CREATOR of IdentifyPkgResponse.ResponseData. It builds instances through the Parcel constructor,
 * which reads the typed result list, and allocates arrays of that type.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataCreator implements Parcelable.Creator {
    ResponseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IdentifyPkgResponse.ResponseData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdentifyPkgResponse.ResponseData[size];
    }
}
