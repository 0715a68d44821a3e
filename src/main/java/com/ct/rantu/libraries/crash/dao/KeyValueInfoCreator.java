/*
 * Parcelable creator that rebuilds a KeyValueInfo from a Parcel through its reading constructor
 * and allocates typed arrays of the requested size.
 */
package com.ct.rantu.libraries.crash.dao;

import android.os.Parcel;
import android.os.Parcelable;

final class KeyValueInfoCreator implements Parcelable.Creator<KeyValueDao.KeyValueInfo> {
    @Override
    public final KeyValueDao.KeyValueInfo createFromParcel(Parcel source) {
        return new KeyValueDao.KeyValueInfo(source);
    }

    @Override
    public final KeyValueDao.KeyValueInfo[] newArray(int size) {
        return new KeyValueDao.KeyValueInfo[size];
    }
}
