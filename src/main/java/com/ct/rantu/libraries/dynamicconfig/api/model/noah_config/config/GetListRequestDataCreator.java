package com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for GetListRequest.Data: it rebuilds an instance through the package-private
 * Parcel constructor and allocates typed arrays.
 */
final class GetListRequestDataCreator implements Parcelable.Creator<GetListRequest.Data> {
    @Override
    public GetListRequest.Data createFromParcel(Parcel in) {
        return new GetListRequest.Data(in);
    }

    @Override
    public GetListRequest.Data[] newArray(int size) {
        return new GetListRequest.Data[size];
    }
}
