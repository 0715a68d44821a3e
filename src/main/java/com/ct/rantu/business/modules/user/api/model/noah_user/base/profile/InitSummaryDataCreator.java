package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for InitSummaryRequest.Data. newArray returns the concrete element type, so
 * typed arrays can be unparcelled.
 * This must stay in this package because it calls the package-private Data(Parcel) constructor.
 */
final class InitSummaryDataCreator implements Parcelable.Creator<InitSummaryRequest.Data> {

    @Override
    public final InitSummaryRequest.Data createFromParcel(Parcel source) {
        return new InitSummaryRequest.Data(source);
    }

    @Override
    public final InitSummaryRequest.Data[] newArray(int size) {
        return new InitSummaryRequest.Data[size];
    }
}
