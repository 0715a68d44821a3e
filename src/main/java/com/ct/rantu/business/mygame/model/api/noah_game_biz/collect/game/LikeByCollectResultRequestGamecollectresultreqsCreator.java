/*
 * Rebuilds LikeByCollectResultRequest.RequestGamecollectresultreqs objects by handing the parcel
 * to that class's Parcel constructor. newArray returns an array of the requested length whose
 * slots are all null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class LikeByCollectResultRequestGamecollectresultreqsCreator implements Parcelable.Creator {
    LikeByCollectResultRequestGamecollectresultreqsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LikeByCollectResultRequest.RequestGamecollectresultreqs(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LikeByCollectResultRequest.RequestGamecollectresultreqs[i];
    }
}
