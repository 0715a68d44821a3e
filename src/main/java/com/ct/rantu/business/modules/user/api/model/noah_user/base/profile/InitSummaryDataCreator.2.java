package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for InitSummaryRequest.Data. newArray returns the concrete element type, so
 * typed arrays can be unparcelled.
 */
final class InitSummaryDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new InitSummaryRequest.Data(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new InitSummaryRequest.Data[i];
    }
}
