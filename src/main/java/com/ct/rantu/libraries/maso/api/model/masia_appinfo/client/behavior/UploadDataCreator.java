/*
 * Parcelable creator for UploadRequest.Data: it rebuilds an instance through its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.ct.rantu.libraries.maso.api.model.masia_appinfo.client.behavior;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadDataCreator  implements Parcelable.Creator<UploadRequest.Data>{
        @Override
        public UploadRequest.Data createFromParcel(Parcel in) {
        return new UploadRequest.Data(in);
        }

        @Override
        public UploadRequest.Data[] newArray(int size) {
            return new UploadRequest.Data[size];
        }
    }
