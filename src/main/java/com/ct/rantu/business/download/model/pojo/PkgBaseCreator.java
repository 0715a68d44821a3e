/*
 * Parcelable creator for PkgBase that rebuilds objects through the parcel constructor and
 * allocates typed arrays of the given size.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PkgBaseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new PkgBase(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PkgBase[size];
    }
}
