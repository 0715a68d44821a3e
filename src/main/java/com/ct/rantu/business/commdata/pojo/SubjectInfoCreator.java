/*
 * Parcelable creator that rebuilds SubjectInfo from a parcel through its protected constructor and
 * allocates SubjectInfo arrays.
 */
package com.ct.rantu.business.commdata.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class SubjectInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SubjectInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SubjectInfo[size];
    }
}
