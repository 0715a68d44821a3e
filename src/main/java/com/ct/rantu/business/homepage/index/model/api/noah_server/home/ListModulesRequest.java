/*
 * Request model for the module list call: the constructor creates the Data payload, which carries
 * lastRecordId, type and size and is parcelled through RequestDataCreator.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class ListModulesRequest extends NGRequest<ListModulesRequest.Data> {
    public ListModulesRequest() {
        // Data is created up front so toString and the parcel code can use it without a null
        // check.
        this.data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public static final Parcelable.Creator<Data> CREATOR = new RequestDataCreator();
        public String lastRecordId;
        public Integer size;
        public Integer type;

        public Data() {
        }

        /**
         * Reads in the order writeToParcel writes: the string first, then type, then size;
         * changing one side alone mixes up the values.
         */
        Data(Parcel parcel) {
            this.lastRecordId = parcel.readString();
            this.type = Integer.valueOf(parcel.readInt());
            this.size = Integer.valueOf(parcel.readInt());
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            // Joins the fields with no separator, so id "a", type 1 and size 20 give "a120", and a
            // null id prints as "null".
            return this.lastRecordId + this.type + this.size;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.lastRecordId);
            // Both Integer fields are unboxed, so type and size must be set before parcelling.
            parcel.writeInt(this.type.intValue());
            parcel.writeInt(this.size.intValue());
        }
    }

    @Override
    public String toString() {
        // The endpoint path followed by the Data string, for example the path plus "a120".
        return "/api/noah_server.home.listModules?ver=1.0.6" + this.data.toString();
    }
}
