/*
 * A Parcelable list row with no fields: writeToParcel writes nothing and the parcel constructor
 * reads nothing, so both sides stay in step.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An empty list row: it carries no data.
 */
public class EmptyListItemData implements Parcelable {
    public static final Creator<EmptyListItemData> CREATOR = new EmptyListItemDataCreator();

    public EmptyListItemData() {
    }

    EmptyListItemData(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
