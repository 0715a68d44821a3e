/*
 * Rebuilds DownPatchResponse.ResponseData objects from a Parcel through that class's Parcel
 * constructor. newArray allocates arrays of DownPatchResponse.ResponseData of the requested size.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class DownPatchResponseResponseDataCreator implements Parcelable.Creator {
    DownPatchResponseResponseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new DownPatchResponse.ResponseData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownPatchResponse.ResponseData[size];
    }
}
