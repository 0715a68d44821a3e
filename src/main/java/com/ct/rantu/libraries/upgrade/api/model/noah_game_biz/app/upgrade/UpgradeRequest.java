/*
 * Request model for the upgrade call: an NGRequest whose payload Data is created empty by the
 * constructor and carries no fields. Data is Parcelable but writes and reads nothing, so a
 * parcelled copy is the same as a new one.
 */
package com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class UpgradeRequest extends NGRequest<UpgradeRequest.Data> {
    public UpgradeRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        // Yields just the endpoint path, because Data.toString returns an empty string.
        return "/api/noah_game_biz.app.upgrade.upgrade?ver=1.0.0" + this.data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public static final Parcelable.Creator<Data> CREATOR = new UploadRequestDataCreator();

        @Override
        public String toString() {
            return "";
        }

        public Data() {
        }

        Data(Parcel in) {
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }
    }
}
