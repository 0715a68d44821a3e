/*
 * Request model for the video parse call: a ParseInfoRequest wraps a Data, which wraps a
 * RequestReq holding the page URL, OS and resolution. The constructor and the field initialiser
 * build that chain up front, so callers can set data.req fields directly without creating
 * anything. Data and RequestReq can both cross a Parcel, with Data writing its RequestReq as one
 * nested parcelable.
 */
package com.ct.rantu.business.homepage.data.api.model.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class ParseInfoRequest extends NGRequest<ParseInfoRequest.Data> {

    public ParseInfoRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // Yields the endpoint path with the request values appended and no separators; e.g.
        // pageUrl "u", os "a", resolution "r" gives "/api/noah_video.vps.parseInfo?ver=1.0.1uar".
        return "/api/noah_video.vps.parseInfo?ver=1.0.1" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public RequestReq req = new RequestReq();

        public Data() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(req, flags);
        }

        public static final Parcelable.Creator<Data> CREATOR = new ParseInfoRequestDataCreator();

        Data(Parcel in) {
            // Mirrors writeToParcel, which writes req as a single parcelable; RequestReq's class
            // loader is passed so the nested object can be rebuilt.
            req = in.readParcelable(RequestReq.class.getClassLoader());
        }

        @Override
        public String toString() {
            return "" + req;
        }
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

        public RequestReq() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            // This order must match the Parcel constructor below, since a Parcel is read back by
            // position and not by name.
            out.writeString(pageUrl);
            out.writeString(os);
            out.writeString(resolution);
        }

        public static final Parcelable.Creator<RequestReq> CREATOR = new ParseInfoRequestReqCreator();

        RequestReq(Parcel in) {
            pageUrl = in.readString();
            os = in.readString();
            resolution = in.readString();
        }
    }

}
