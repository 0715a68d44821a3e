/*
 * CREATOR of IdentifyPkgResponse.ResponseDataResultPkginfoPkgdatas. readTypedList on package info
 * calls createFromParcel once per present list element, and newArray allocates typed arrays of
 * that class.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultPkginfoPkgdatasCreator implements Parcelable.Creator {
    ResponseDataResultPkginfoPkgdatasCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IdentifyPkgResponse.ResponseDataResultPkginfoPkgdatas(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdentifyPkgResponse.ResponseDataResultPkginfoPkgdatas[size];
    }
}
