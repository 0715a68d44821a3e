/*
 * Rebuilds ListByUcidResponse.ResponseDataResultPackageinfoPkgbase objects by handing the parcel
 * to that class's Parcel constructor. newArray returns an array of the requested length, with each
 * slot left null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListByUcidResponseResponseDataResultPackageinfoPkgbaseCreator implements Parcelable.Creator {
    ListByUcidResponseResponseDataResultPackageinfoPkgbaseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListByUcidResponse.ResponseDataResultPackageinfoPkgbase(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListByUcidResponse.ResponseDataResultPackageinfoPkgbase[i];
    }
}
