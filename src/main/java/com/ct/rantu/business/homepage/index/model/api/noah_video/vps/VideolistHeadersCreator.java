/*
 * Creator for ResponseDataVideolistHeaders, supplied to readTypedList when a video list entry
 * restores its headers; each call reads one key/value pair through the Parcel constructor, and
 * newArray returns null-filled slots.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

final class VideolistHeadersCreator implements Parcelable.Creator {

    @Override
    public final ParseInfoResponse.ResponseDataVideolistHeaders createFromParcel(Parcel parcel) {
        return new ParseInfoResponse.ResponseDataVideolistHeaders(parcel);
    }

    @Override
    public final ParseInfoResponse.ResponseDataVideolistHeaders[] newArray(int size) {
        return new ParseInfoResponse.ResponseDataVideolistHeaders[size];
    }
}
