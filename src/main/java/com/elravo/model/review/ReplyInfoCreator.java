/*
 * Parcelable factory used through ReplyInfo.CREATOR: rebuilds a reply from a Parcel or allocates a
 * typed array.
 */
package com.elravo.model.review;

import android.os.Parcel;
import android.os.Parcelable;

final class ReplyInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return new ReplyInfo(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ReplyInfo[size];
    }
}
