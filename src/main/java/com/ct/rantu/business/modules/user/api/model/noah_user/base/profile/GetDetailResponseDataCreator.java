/*
 * Supplies GetDetailResponse.ResponseData instances from a Parcel by delegating to the
 * package-private constructor, which reads the equipment list and then the summary. newArray
 * returns typed arrays.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailResponseDataCreator implements Parcelable.Creator<GetDetailResponse.ResponseData> {

    @Override
    public final GetDetailResponse.ResponseData createFromParcel(Parcel source) {
        return new GetDetailResponse.ResponseData(source);
    }

    @Override
    public final GetDetailResponse.ResponseData[] newArray(int size) {
        return new GetDetailResponse.ResponseData[size];
    }
}
