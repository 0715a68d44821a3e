/*
 * Rebuilds UploadRequest.Data from a Parcel through its parcel constructor and allocates typed
 * arrays, serving as that class's CREATOR.
 */
package com.ct.rantu.libraries.crash.api.model.noah_log.log;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadRequestDataCreator implements Parcelable.Creator {
    UploadRequestDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UploadRequest.Data(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UploadRequest.Data[i];
    }
}
