/*
 * CREATOR of IdentifyPkgResponse.ResponseDataResultPkginfoPkgbase. It delegates to the Parcel
 * constructor, which reads ten fields in the written order, and is reached through readParcelable
 * while package info is read.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultPkginfoPkgbaseCreator implements Parcelable.Creator {
    ResponseDataResultPkginfoPkgbaseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IdentifyPkgResponse.ResponseDataResultPkginfoPkgbase(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdentifyPkgResponse.ResponseDataResultPkginfoPkgbase[size];
    }
}
