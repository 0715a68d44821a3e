/*
 * Creator for ResponseDataVideolistFragment, the CREATOR passed when a video list entry reads its
 * fragment list; createFromParcel reads duration then url through the fragment's Parcel
 * constructor, and newArray returns null-filled slots.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

final class VideolistFragmentCreator implements Parcelable.Creator {

    @Override
    public final ParseInfoResponse.ResponseDataVideolistFragment createFromParcel(Parcel parcel) {
        return new ParseInfoResponse.ResponseDataVideolistFragment(parcel);
    }

    @Override
    public final ParseInfoResponse.ResponseDataVideolistFragment[] newArray(int size) {
        return new ParseInfoResponse.ResponseDataVideolistFragment[size];
    }
}
