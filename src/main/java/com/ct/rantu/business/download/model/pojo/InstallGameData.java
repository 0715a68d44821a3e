/*
 * Pairs an installed game's UI data with its GamePkg and passes both through a parcel as nested
 * Parcelables. The parcel constructor reads them back in the order writeToParcel writes them, each
 * with its own class loader.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class InstallGameData implements Parcelable {
    public InstallGameUIData installGameUIData;
    public GamePkg gamePkg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(installGameUIData, flags);
        dest.writeParcelable(gamePkg, flags);
    }

    /**
     * Leaves both fields null until the caller sets them.
     */
    public InstallGameData() {

    }

    protected InstallGameData(Parcel in) {
        installGameUIData = in.readParcelable(InstallGameUIData.class.getClassLoader());
        gamePkg = in.readParcelable(GamePkg.class.getClassLoader());
    }

    public static final Creator<InstallGameData> CREATOR = new InstallGameDataCreator();

    @Override
    public String toString() {
        return "InstallGameData{" +
                "installGameUIData=" + installGameUIData +
                "\n gamePkg=" + gamePkg +
                '}';
    }
}
