/*
 * Raw-typed Parcelable creator that rebuilds GameTag through its protected Parcel constructor and
 * allocates GameTag arrays.
 */
package com.ct.rantu.business.modules.game.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameTagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new GameTag(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameTag[size];
    }
}
