/*
 * Rebuilds ListDetailResponse.ResponseDataResultPackageinfoPkgdatas objects through their Parcel
 * constructor. Packageinfo's readTypedList uses it through that class's CREATOR. newArray returns
 * an array whose slots are all null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultPackageinfoPkgdatasCreator implements Parcelable.Creator {
    ResponseDataResultPackageinfoPkgdatasCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListDetailResponse.ResponseDataResultPackageinfoPkgdatas(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListDetailResponse.ResponseDataResultPackageinfoPkgdatas[i];
    }
}
