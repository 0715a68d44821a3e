package com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for GetListResponse.ResponseDataParams: it passes the Parcel to the
 * ResponseDataParams constructor and allocates typed arrays of the requested size.
 */
final class ResponseDataParamsCreator implements Parcelable.Creator<GetListResponse.ResponseDataParams> {
    @Override
    public GetListResponse.ResponseDataParams createFromParcel(Parcel in) {
        return new GetListResponse.ResponseDataParams(in);
    }

    @Override
    public GetListResponse.ResponseDataParams[] newArray(int size) {
        return new GetListResponse.ResponseDataParams[size];
    }
}
