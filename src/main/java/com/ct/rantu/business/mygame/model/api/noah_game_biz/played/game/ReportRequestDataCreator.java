/*
 * Rebuilds ReportRequest.Data from a Parcel through its package-private constructor, and makes
 * typed Data arrays for Parcel.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportRequestDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ReportRequest.Data(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReportRequest.Data[size];
    }
}
