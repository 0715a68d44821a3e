/*
 * Rebuilds ListByUcidResponse.ResponseDataResultPackageinfoPkgdatas objects by passing the parcel
 * to that class's Parcel constructor. newArray returns an array of the requested length, with each
 * slot left null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListByUcidResponseResponseDataResultPackageinfoPkgdatasCreator implements Parcelable.Creator {
    ListByUcidResponseResponseDataResultPackageinfoPkgdatasCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListByUcidResponse.ResponseDataResultPackageinfoPkgdatas(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListByUcidResponse.ResponseDataResultPackageinfoPkgdatas[i];
    }
}
