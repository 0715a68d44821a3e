/*
 * Rebuilds UpgradeResponse.ResponseData from a Parcel through its package-private constructor, and
 * makes typed arrays of it, serving as that class's CREATOR.
 */
package com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new UpgradeResponse.ResponseData(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new UpgradeResponse.ResponseData[i];
    }
}
