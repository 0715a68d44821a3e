/*
 * Rebuilds GameBaseInfo objects from a Parcel through their Parcel constructor, and allocates
 * GameBaseInfo arrays; GameBaseInfo.CREATOR holds an instance.
 */
package com.elravo.model.game;

import android.os.Parcel;
import android.os.Parcelable;

final class GameBaseInfoCreator implements Parcelable.Creator {
    GameBaseInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameBaseInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameBaseInfo[size];
    }
}
