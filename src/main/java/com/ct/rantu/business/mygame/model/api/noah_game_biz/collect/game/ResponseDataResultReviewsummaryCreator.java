/*
 * Rebuilds ListDetailResponse.ResponseDataResultReviewsummary objects through their Parcel
 * constructor, and that class's CREATOR field holds an instance of it. newArray returns an array
 * of the given length with every slot null.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataResultReviewsummaryCreator implements Parcelable.Creator {
    ResponseDataResultReviewsummaryCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListDetailResponse.ResponseDataResultReviewsummary(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListDetailResponse.ResponseDataResultReviewsummary[i];
    }
}
