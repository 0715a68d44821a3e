/*
 * Rebuilds DownPatchResponse.ResponseDataResult objects from a Parcel by passing it to that
 * class's Parcel constructor. newArray returns an empty typed array of the requested length.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class DownPatchResponseResponseDataResultCreator implements Parcelable.Creator {
    DownPatchResponseResponseDataResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new DownPatchResponse.ResponseDataResult(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownPatchResponse.ResponseDataResult[size];
    }
}
