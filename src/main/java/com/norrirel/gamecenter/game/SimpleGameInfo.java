/*
 * Groups one PkgBase, OpInfo, BaseInfo, Ext, Gift and Book into a single object and parcels it as
 * six nested Parcelables. Each one is written with writeParcelable, which records the concrete
 * class so readParcelable can rebuild it, and null members round-trip as null. The read order in
 * the Parcel constructor must match the write order in writeToParcel.
 */
package com.norrirel.gamecenter.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

//游戏信息

@TypeKeepRef
public class SimpleGameInfo implements Parcelable {

	public PkgBase pkgBase;
	public OpInfo gameOpInfo;
	public BaseInfo gameBase;
	public Ext ext;
	public Gift gift;
	public Book book;

	public static final Parcelable.Creator<SimpleGameInfo> CREATOR = new SimpleGameInfoCreator();

	public SimpleGameInfo() {

	}

	SimpleGameInfo(Parcel in) {
		// Each nested read passes that type's own class loader so the class recorded by
		// writeParcelable can be resolved.
		pkgBase = (PkgBase) in.readParcelable(PkgBase.class.getClassLoader());
		gameOpInfo = (OpInfo) in.readParcelable(OpInfo.class.getClassLoader());
		gameBase = (BaseInfo) in.readParcelable(BaseInfo.class.getClassLoader());
		ext = (Ext) in.readParcelable(Ext.class.getClassLoader());
		gift = (Gift) in.readParcelable(Gift.class.getClassLoader());
		book = (Book) in.readParcelable(Book.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.pkgBase, flags);
		dest.writeParcelable(this.gameOpInfo, flags);
		dest.writeParcelable(this.gameBase, flags);
		dest.writeParcelable(this.ext, flags);
		dest.writeParcelable(this.gift, flags);
		dest.writeParcelable(this.book, flags);
	}
}
