/*
 * Rebuilds GetDetailRequest.Data from a Parcel through its package-private Parcel constructor, and
 * allocates typed Data arrays of the requested size.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailDataCreator implements Parcelable.Creator<GetDetailRequest.Data> {

    @Override
    public final GetDetailRequest.Data createFromParcel(Parcel source) {
        return new GetDetailRequest.Data(source);
    }

    @Override
    public final GetDetailRequest.Data[] newArray(int size) {
        return new GetDetailRequest.Data[size];
    }
}
