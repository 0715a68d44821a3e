/*
 * Rebuilds ListDetailResponse.ResponseDataResultPackageinfoPkgbase objects through their Parcel
 * constructor, and that class's CREATOR field holds an instance of it. newArray returns an array
 * of the given length whose slots are all null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultPackageinfoPkgbaseCreator implements Parcelable.Creator {
    ResponseDataResultPackageinfoPkgbaseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListDetailResponse.ResponseDataResultPackageinfoPkgbase(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListDetailResponse.ResponseDataResultPackageinfoPkgbase[i];
    }
}
