/*
 * Rebuilds GameCollectStatus instances for Android parceling by passing the Parcel to their Parcel
 * constructor, and allocates empty typed arrays of them.
 */
package com.ct.rantu.business.mygame.favorite.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCollectStatusCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new GameCollectStatus(parcel);
    }

    public final Object[] newArray(int size) {
        return new GameCollectStatus[size];
    }
}
