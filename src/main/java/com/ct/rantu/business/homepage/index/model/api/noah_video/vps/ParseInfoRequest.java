/*
 * Request body for parseInfo: Data wraps one RequestReq holding a page URL, OS and resolution.
 * Both nested types are Parcelable; Data nests req as a parcelable, and RequestReq writes its
 * three strings in a fixed order that its Parcel constructor reads back.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class ParseInfoRequest extends NGRequest<ParseInfoRequest.Data> {
    /**
     * Starts with a Data whose req is already a new RequestReq, so callers can set its fields
     * directly.
     */
    public ParseInfoRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        // Appends the three req fields with no separators, e.g. pageUrl "p", os "a", resolution
        // "r" give the path followed by "par"; unset fields print as "null".
        return "/api/noah_video.vps.parseInfo?ver=1.0.1" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public RequestReq req = new RequestReq();

        Data(Parcel parcel) {
            // readParcelable locates RequestReq's CREATOR through RequestReq's class loader; a req
            // written as null by writeParcelable reads back as null.
            this.req = parcel.readParcelable(RequestReq.class.getClassLoader());
        }

        public Data() {
        }

        @Override
        public String toString() {
            return "" + req;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(this.req, flags);
        }


        public static final Parcelable.Creator<Data> CREATOR = new ParseInfoDataCreator();
    }

    @ModelRef
    public static class RequestReq implements Parcelable {
        public String pageUrl;
        public String os;
        public String resolution;

        @Override
        public String toString() {
            return pageUrl + os + resolution;
        }

        /**
         * Reads in the order writeToParcel writes; changing either side alone shifts every later
         * field.
         */
        RequestReq(Parcel parcel) {
            this.pageUrl = parcel.readString();
            this.os = parcel.readString();
            this.resolution = parcel.readString();
        }

        public RequestReq() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.pageUrl);
            parcel.writeString(this.os);
            parcel.writeString(this.resolution);
        }


        public static final Parcelable.Creator<RequestReq> CREATOR = new RequestReqCreator();
    }

}
