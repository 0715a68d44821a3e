/*
 * Rebuilds GameCategoryAndTag instances from a Parcel through their Parcel constructor, and makes
 * GameCategoryAndTag arrays of the requested size.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCategoryAndTagCreator implements Parcelable.Creator {
    GameCategoryAndTagCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameCategoryAndTag(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameCategoryAndTag[size];
    }
}
