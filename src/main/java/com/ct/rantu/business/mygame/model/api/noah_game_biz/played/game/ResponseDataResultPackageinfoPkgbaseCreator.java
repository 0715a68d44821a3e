/*
 * Rebuilds ListResponse.ResponseDataResultPackageinfoPkgbase from a Parcel; newArray gives a typed
 * array of the requested size.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultPackageinfoPkgbaseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListResponse.ResponseDataResultPackageinfoPkgbase(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListResponse.ResponseDataResultPackageinfoPkgbase[size];
    }
}
