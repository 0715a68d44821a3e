/*
 * Rebuilds UploadResponse.ResponseData objects from a Parcel and allocates typed arrays of them,
 * serving as the CREATOR that ResponseData exposes.
 */
package com.ct.rantu.libraries.crash.api.model.noah_log.log;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataCreator implements Parcelable.Creator {
    ResponseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UploadResponse.ResponseData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UploadResponse.ResponseData[i];
    }
}
