package com.ct.rantu.business.modules.review.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game attitude (ModuleReviewDef.IGameAttitudesCallback). Nothing in this code reads its
 * fields, so it carries none; it travels in parcels through GameIndicateCreator.
 */
public class GameIndicate implements Parcelable {

    public GameIndicate() {
    }

    GameIndicate(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<GameIndicate> CREATOR = new GameIndicateCreator();
}
