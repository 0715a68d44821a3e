/*
 * CREATOR of IdentifyPkgResponse.ResponseDataResultGameGamecategory, whose Parcel constructor
 * reads cateId and then cateName. readParcelable reaches it when a game's nested category is read,
 * and newArray gives typed arrays.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultGameGamecategoryCreator implements Parcelable.Creator {
    ResponseDataResultGameGamecategoryCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IdentifyPkgResponse.ResponseDataResultGameGamecategory(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdentifyPkgResponse.ResponseDataResultGameGamecategory[size];
    }
}
