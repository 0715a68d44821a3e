/*
 * Rebuilds UpgradeResponse.ResponseDataPkgbase from a Parcel through its package-private
 * constructor and makes typed arrays of it; ResponseData's readParcelable reaches it for the
 * nested pkgBase.
 */
package com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponsePkgbaseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new UpgradeResponse.ResponseDataPkgbase(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new UpgradeResponse.ResponseDataPkgbase[i];
    }
}
