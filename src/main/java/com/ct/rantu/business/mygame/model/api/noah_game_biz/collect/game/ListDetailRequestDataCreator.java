/*
 * Rebuilds ListDetailRequest.Data objects by passing the parcel to that class's Parcel
 * constructor. newArray returns an array of the given length with every slot null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ListDetailRequestDataCreator implements Parcelable.Creator {
    ListDetailRequestDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListDetailRequest.Data(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListDetailRequest.Data[i];
    }
}
