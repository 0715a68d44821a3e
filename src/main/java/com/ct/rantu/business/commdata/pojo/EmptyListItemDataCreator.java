/*
 * Parcelable creator that rebuilds EmptyListItemData from a parcel and allocates EmptyListItemData
 * arrays of the requested size.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class EmptyListItemDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new EmptyListItemData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmptyListItemData[size];
    }
}
