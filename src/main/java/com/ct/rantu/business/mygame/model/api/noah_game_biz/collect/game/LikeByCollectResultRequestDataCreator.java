/*
 * Rebuilds LikeByCollectResultRequest.Data objects from a parcel by passing it to that class's
 * Parcel constructor. newArray returns an array of the requested length with every slot null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class LikeByCollectResultRequestDataCreator implements Parcelable.Creator {
    LikeByCollectResultRequestDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LikeByCollectResultRequest.Data(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LikeByCollectResultRequest.Data[i];
    }
}
