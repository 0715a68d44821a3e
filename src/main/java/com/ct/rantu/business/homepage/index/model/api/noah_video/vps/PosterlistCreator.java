/*
 * Parcel creator for ResponseDataPosterlist, used as its CREATOR and by ResponseData when reading
 * posterList; createFromParcel delegates to the Parcel constructor and newArray returns
 * null-filled slots.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

final class PosterlistCreator implements Parcelable.Creator {

    @Override
    public final ParseInfoResponse.ResponseDataPosterlist createFromParcel(Parcel parcel) {
        return new ParseInfoResponse.ResponseDataPosterlist(parcel);
    }

    @Override
    public final ParseInfoResponse.ResponseDataPosterlist[] newArray(int size) {
        return new ParseInfoResponse.ResponseDataPosterlist[size];
    }
}
