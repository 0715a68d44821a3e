/*
 * Parcelable creator that rebuilds GameCate from a parcel through its protected constructor and
 * allocates GameCate arrays.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameCate(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameCate[size];
    }
}
