package com.ct.rantu.business.homepage.data.api.model.noah_server.subject;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Calls ResponseDataUser' package-private parcel constructor, so this creator must stay in this
 * package.
 */
final class ResponseDataUserCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new GetSubjectInfoResponse.ResponseDataUser(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the requested size with every slot null.
        return new GetSubjectInfoResponse.ResponseDataUser[size];
    }
}
