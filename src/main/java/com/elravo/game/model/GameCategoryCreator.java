/*
 * Recreates GameCategory objects from a Parcel through GameCategory's Parcel constructor, and
 * allocates GameCategory arrays of the requested size.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCategoryCreator implements Parcelable.Creator {
    GameCategoryCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameCategory(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameCategory[size];
    }
}
