/*
 * Rebuilds AnimationsToastInfo objects from a Parcel and allocates typed arrays of them, as
 * Parcelable unmarshalling requires.
 */
package com.norrirel.uikit.widget.toast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates AnimationsToastInfo instances from a Parcel.
 */
final class AnimationsToastInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new AnimationsToastInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AnimationsToastInfo[size];
    }
}
