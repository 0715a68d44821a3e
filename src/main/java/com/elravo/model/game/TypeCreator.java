/*
 * Recreates Type objects by passing the Parcel to Type's Parcel constructor, and allocates Type
 * arrays of the requested size.
 */
package com.elravo.model.game;

import android.os.Parcel;
import android.os.Parcelable;

final class TypeCreator implements Parcelable.Creator {
    TypeCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new Type(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Type[size];
    }
}
