/*
 * Rebuilds each ReportRequest.RequestPlayedgames through its package-private constructor; Data's
 * readTypedList calls it once per list entry.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestPlayedgamesCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ReportRequest.RequestPlayedgames(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReportRequest.RequestPlayedgames[size];
    }
}
