package com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for GetListResponse.ResponseData: it passes the Parcel to the ResponseData
 * constructor and allocates typed arrays of the requested size.
 */
final class ResponseDataCreator implements Parcelable.Creator<GetListResponse.ResponseData> {
    @Override
    public GetListResponse.ResponseData createFromParcel(Parcel in) {
        return new GetListResponse.ResponseData(in);
    }

    @Override
    public GetListResponse.ResponseData[] newArray(int size) {
        return new GetListResponse.ResponseData[size];
    }
}
