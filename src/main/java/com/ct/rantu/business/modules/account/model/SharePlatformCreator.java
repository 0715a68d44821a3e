/*
 * Android's Parcelable factory for SharePlatform, rebuilding instances through its protected
 * Parcel constructor and allocating typed arrays.
 */
package com.ct.rantu.business.modules.account.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SharePlatformCreator implements Parcelable.Creator<SharePlatform> {

    @Override
    public SharePlatform createFromParcel(Parcel source) {
        return new SharePlatform(source);
    }

    @Override
    public SharePlatform[] newArray(int size) {
        return new SharePlatform[size];
    }
}
