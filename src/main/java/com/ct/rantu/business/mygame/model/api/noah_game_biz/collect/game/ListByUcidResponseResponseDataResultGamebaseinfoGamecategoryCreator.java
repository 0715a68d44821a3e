/*
 * Rebuilds ListByUcidResponse.ResponseDataResultGamebaseinfoGamecategory objects by passing the
 * parcel to that class's Parcel constructor. newArray returns an array of the requested length,
 * and each of its slots starts out null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListByUcidResponseResponseDataResultGamebaseinfoGamecategoryCreator implements Parcelable.Creator {
    ListByUcidResponseResponseDataResultGamebaseinfoGamecategoryCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListByUcidResponse.ResponseDataResultGamebaseinfoGamecategory(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListByUcidResponse.ResponseDataResultGamebaseinfoGamecategory[i];
    }
}
