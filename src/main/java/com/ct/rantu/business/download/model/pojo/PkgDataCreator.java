/*
 * Parcelable creator for PkgData that rebuilds objects through its parcel constructor and
 * allocates typed arrays of the given size.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PkgDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new PkgData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PkgData[size];
    }
}
