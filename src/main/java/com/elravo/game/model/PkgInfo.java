/*
 * Pairs one PkgBase with a list of PkgData entries and parcels both. The base goes through as a
 * self-describing Parcelable, and the list goes through as a typed list.
 */
package com.elravo.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import java.util.ArrayList;
import java.util.List;

@TypeKeepRef
public class PkgInfo implements Parcelable {
    public static final Creator<PkgInfo> CREATOR = new PkgInfoCreator();
    public List<PkgData> pkgDatas = new ArrayList();
    public PkgBase pkgBase;

    public PkgInfo() {
    }

    PkgInfo(Parcel source) {
        // The class loader lets readParcelable resolve the class name that writeParcelable stored,
        // and so find PkgBase.CREATOR.
        this.pkgBase = source.readParcelable(PkgBase.class.getClassLoader());
        // Must match writeTypedList in writeToParcel.
        source.readTypedList(this.pkgDatas, PkgData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pkgBase, flags);
        dest.writeTypedList(this.pkgDatas);
    }
}
