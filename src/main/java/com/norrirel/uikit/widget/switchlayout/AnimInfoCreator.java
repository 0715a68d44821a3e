/*
 * Rebuilds AnimInfo objects from a Parcel for AnimInfo.CREATOR, delegating to the Parcel
 * constructor and allocating typed arrays.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.os.Parcel;
import android.os.Parcelable;

final class AnimInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new AnimInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AnimInfo[size];
    }
}
