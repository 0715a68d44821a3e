/*
 * CREATOR of IdentifyPkgResponse.ResponseDataResultGame. createFromParcel defers to the Parcel
 * constructor, which reads seven fields including the nested category, and newArray returns a
 * typed array.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultGameCreator implements Parcelable.Creator {
    ResponseDataResultGameCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IdentifyPkgResponse.ResponseDataResultGame(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdentifyPkgResponse.ResponseDataResultGame[size];
    }
}
