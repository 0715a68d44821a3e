/*
 * Rebuilds DownRequest.Data objects from a Parcel through that class's Parcel constructor, and
 * allocates arrays of DownRequest.Data of the requested size.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class DownRequestDataCreator implements Parcelable.Creator {
    DownRequestDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new DownRequest.Data(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownRequest.Data[size];
    }
}
