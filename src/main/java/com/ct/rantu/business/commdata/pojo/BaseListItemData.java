package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of a list row's data (Review). It holds nothing of its own; subclasses parcel it first.
 */
public abstract class BaseListItemData implements Parcelable {

    public BaseListItemData() {
    }

    protected BaseListItemData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
