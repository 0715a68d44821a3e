/*
 * Rebuilds UpgradeRequest.Data from a Parcel and makes typed arrays of it for Data's CREATOR;
 * since Data parcels no fields, each read yields an empty object.
 */
package com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadRequestDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new UpgradeRequest.Data(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new UpgradeRequest.Data[i];
    }
}
