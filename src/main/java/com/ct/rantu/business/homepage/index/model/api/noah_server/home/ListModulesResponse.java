/*
 * Response model for the module list call: Result holds the page data and a state, and
 * ResponseData holds a list of module items plus a lastRecordId. ResponseData and
 * ResponseDataItems can be parcelled through their own Creator classes; ResponseData writes its
 * items as a typed list, so each item is written by its own writeToParcel and rebuilt by
 * ResponseDataItemsCreator.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;
import cn.brivovia.maso.base.model.page.index.IndexPageResponse;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListModulesResponse extends NGResponse<ListModulesResponse.Result> {
    public ListModulesResponse() {
        // Only Result is created here; its data and state stay null until they are filled in.
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public ResponseData data;
        public NGState state;
    }

    @ModelRef
    public static class ResponseData extends IndexPageResponse implements Parcelable {
        public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();
        /**
         * Starts as an empty list rather than null, so the parcel constructor can read straight
         * into it.
         */
        public List<ResponseDataItems> items = new ArrayList<>();
        public String lastRecordId;

        public ResponseData() {
        }

        /**
         * Reads the items first and then lastRecordId, the same order writeToParcel uses.
         */
        ResponseData(Parcel parcel) {
            // Items are written with writeTypedList, so they must be read back as a typed list.
            parcel.readTypedList(this.items, ResponseDataItems.CREATOR);
            this.lastRecordId = parcel.readString();
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeTypedList(this.items);
            parcel.writeString(this.lastRecordId);
        }
    }

    @ModelRef
    public static class ResponseDataItems implements Parcelable {
        public static final Parcelable.Creator<ResponseDataItems> CREATOR = new ResponseDataItemsCreator();
        public String flowProtocol;
        public String id;
        /**
         * A primitive int, so it reads as 0 when it is never set.
         */
        public int style;

        public ResponseDataItems() {
        }

        /**
         * Reads flowProtocol, id and style in the same order writeToParcel writes them.
         */
        ResponseDataItems(Parcel parcel) {
            this.flowProtocol = parcel.readString();
            this.id = parcel.readString();
            this.style = parcel.readInt();
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.flowProtocol);
            parcel.writeString(this.id);
            parcel.writeInt(this.style);
        }
    }
}
