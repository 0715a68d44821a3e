/*
 * Raw-typed Parcelable creator that rebuilds GameImage objects from a Parcel and allocates
 * GameImage arrays; because it is raw, callers receive Object and must cast.
 */
package com.ct.rantu.business.modules.game.picture.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GameImageCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel in) {
        return new GameImage(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameImage[size];
    }
}
