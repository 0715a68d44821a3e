/*
 * Creates GetDetailResponse.ResponseDataEquipments from a Parcel. ResponseData passes this creator
 * to readTypedList, which calls createFromParcel once for each non-null entry in the list.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailEquipmentsCreator implements Parcelable.Creator<GetDetailResponse.ResponseDataEquipments> {

    @Override
    public final GetDetailResponse.ResponseDataEquipments createFromParcel(Parcel source) {
        return new GetDetailResponse.ResponseDataEquipments(source);
    }

    @Override
    public final GetDetailResponse.ResponseDataEquipments[] newArray(int size) {
        return new GetDetailResponse.ResponseDataEquipments[size];
    }
}
