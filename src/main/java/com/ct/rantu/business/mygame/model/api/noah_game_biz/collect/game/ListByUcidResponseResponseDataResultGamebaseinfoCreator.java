/*
 * Rebuilds ListByUcidResponse.ResponseDataResultGamebaseinfo objects by passing the parcel to that
 * class's Parcel constructor. newArray returns an array of the requested length, with every slot
 * left null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListByUcidResponseResponseDataResultGamebaseinfoCreator implements Parcelable.Creator {
    ListByUcidResponseResponseDataResultGamebaseinfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListByUcidResponse.ResponseDataResultGamebaseinfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListByUcidResponse.ResponseDataResultGamebaseinfo[i];
    }
}
