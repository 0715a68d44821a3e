/*
 * Parcelable creator for ListModulesRequest.Data: createFromParcel rebuilds one Data through its
 * parcel constructor, and newArray returns an empty typed array of the given size.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new ListModulesRequest.Data(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ListModulesRequest.Data[size];
    }
}
