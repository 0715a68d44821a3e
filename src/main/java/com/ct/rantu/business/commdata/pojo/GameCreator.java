/*
 * Parcelable creator that rebuilds Game from a parcel through its protected constructor and
 * allocates Game arrays.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Game(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Game[size];
    }
}
