/*
 * Rebuilds a GameIndicate by passing the parcel to its constructor, and allocates GameIndicate
 * arrays for the parceling framework.
 */
package com.ct.rantu.business.modules.review.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameIndicateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new GameIndicate(parcel);
    }

    public final Object[] newArray(int size) {
        return new GameIndicate[size];
    }
}
