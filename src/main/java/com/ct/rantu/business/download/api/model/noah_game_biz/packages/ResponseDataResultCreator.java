/*
 * CREATOR of IdentifyPkgResponse.ResponseDataResult. It rebuilds each entry through its Parcel
 * constructor, which reads game and then pkgInfo, and allocates typed arrays of it.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultCreator implements Parcelable.Creator {
    ResponseDataResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IdentifyPkgResponse.ResponseDataResult(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdentifyPkgResponse.ResponseDataResult[size];
    }
}
