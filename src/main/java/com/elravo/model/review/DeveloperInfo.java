/*
 * Holds a developer record tied to a game and parcels it in the order cpName, ucid, cpId, gameId,
 * the reverse of the field declarations, so the declared order does not define the Parcel layout.
 */
package com.elravo.model.review;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class DeveloperInfo implements Parcelable {

    public int gameId;

    public int cpId;

    public long ucid;

    public String cpName;

    public DeveloperInfo() {
    }

    DeveloperInfo(final Parcel in) {
        cpName = in.readString();
        ucid = in.readLong();
        cpId = in.readInt();
        gameId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(cpName);
        dest.writeLong(ucid);
        dest.writeInt(cpId);
        dest.writeInt(gameId);
    }

    public static final Parcelable.Creator<DeveloperInfo> CREATOR = new DeveloperInfoCreator();

}
