/*
 * CREATOR of IdentifyPkgResponse.ResponseDataResultPkginfo. Its Parcel constructor reads the base
 * record and then the data-file list, and newArray returns a typed array of that class.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultPkginfoCreator implements Parcelable.Creator {
    ResponseDataResultPkginfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IdentifyPkgResponse.ResponseDataResultPkginfo(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdentifyPkgResponse.ResponseDataResultPkginfo[size];
    }
}
