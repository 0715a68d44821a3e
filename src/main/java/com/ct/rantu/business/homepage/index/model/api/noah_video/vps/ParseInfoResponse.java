/*
 * Response model for parseInfo: Result carries a state and a ResponseData with page details,
 * poster images, available resolutions and video list entries, each entry split into timed URL
 * fragments plus key/value headers. Every nested type except Result is Parcelable and pairs a
 * Parcel constructor with a writeToParcel that writes the same fields in the same order, each
 * registered through its own creator class. Since Result is not Parcelable, only its data part,
 * not the whole result, can travel through a Parcel.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ParseInfoResponse extends NGResponse<ParseInfoResponse.Result> {

    /**
     * Pre-creates an empty Result so result is non-null from the start; its state and data still
     * begin as null.
     */
    public ParseInfoResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        /**
         * Neither field is initialized here, so readers must handle null state or data.
         */
        public NGState state;
        public ResponseData data;
    }

    @ModelRef
    public static class ResponseDataVideolistHeaders implements Parcelable {
        public String key;
        public String value;

        ResponseDataVideolistHeaders(Parcel parcel) {
            this.key = parcel.readString();
            this.value = parcel.readString();
        }

        public ResponseDataVideolistHeaders() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.key);
            parcel.writeString(this.value);
        }


        public static final Parcelable.Creator<ResponseDataVideolistHeaders> CREATOR = new VideolistHeadersCreator();
    }

    @ModelRef
    public static class ResponseDataVideolistFragment implements Parcelable {
        public int duration;
        public String url;

        /**
         * Reads the int duration before the url; Parcel values carry no field names, so a swapped
         * order would read the wrong values into each field.
         */
        ResponseDataVideolistFragment(Parcel parcel) {
            this.duration = parcel.readInt();
            this.url = parcel.readString();
        }

        public ResponseDataVideolistFragment() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.duration);
            parcel.writeString(this.url);
        }


        public static final Parcelable.Creator<ResponseDataVideolistFragment> CREATOR = new VideolistFragmentCreator();
    }

    @ModelRef
    public static class ResponseDataVideolist implements Parcelable {
        /**
         * List fields start as empty ArrayLists, so an object built with the no-arg constructor
         * writes empty lists, not nulls.
         */
        public List<ResponseDataVideolistFragment> fragment = new ArrayList<ResponseDataVideolistFragment>();
        public int duration;
        public List<ResponseDataVideolistHeaders> headers = new ArrayList<ResponseDataVideolistHeaders>();
        public String format;
        public String resolution;

        /**
         * Parcel order is duration, format, fragment, headers, resolution, unlike the declaration
         * order; this constructor and writeToParcel must keep that same sequence.
         */
        ResponseDataVideolist(Parcel parcel) {
            this.duration = parcel.readInt();
            this.format = parcel.readString();
            // Reads into the lists made by the field initializers, which run before this
            // constructor body, so the lists are non-null here.
            parcel.readTypedList(this.fragment, ResponseDataVideolistFragment.CREATOR);
            parcel.readTypedList(this.headers, ResponseDataVideolistHeaders.CREATOR);
            this.resolution = parcel.readString();
        }
        public ResponseDataVideolist() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.duration);
            parcel.writeString(this.format);
            // Each typed list is written as a count followed by each element's own writeToParcel
            // output, which the matching CREATOR reads back.
            parcel.writeTypedList(this.fragment);
            parcel.writeTypedList(this.headers);
            parcel.writeString(this.resolution);
        }

        public static final Parcelable.Creator<ResponseDataVideolist> CREATOR = new VideolistCreator();
    }

    @ModelRef
    public static class ResponseDataPosterlist  implements Parcelable {
        public int height;
        public String url;
        public int width;

        ResponseDataPosterlist(Parcel parcel) {
            this.height = parcel.readInt();
            this.url = parcel.readString();
            this.width = parcel.readInt();
        }

        public ResponseDataPosterlist() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.height);
            parcel.writeString(this.url);
            parcel.writeInt(this.width);
        }


        public static final Parcelable.Creator<ResponseDataPosterlist> CREATOR = new PosterlistCreator();
    }

    @ModelRef
    public static class ResponseData  implements Parcelable {
        public String apolloUA;
        public int code;
        public String pageUrl;
        public List<ResponseDataPosterlist> posterList = new ArrayList<ResponseDataPosterlist>();
        public List<String> resolutionList = new ArrayList<String>();
        public String source;
        public String title;
        public List<ResponseDataVideolist> videoList = new ArrayList<ResponseDataVideolist>();

        /**
         * Restores fields in writeToParcel's order: apolloUA, code, pageUrl, posterList,
         * resolutionList, source, title, videoList; a new field must go at the same position on
         * both sides.
         */
        ResponseData(Parcel parcel) {
            this.apolloUA = parcel.readString();
            this.code = parcel.readInt();
            this.pageUrl = parcel.readString();
            parcel.readTypedList(this.posterList, ResponseDataPosterlist.CREATOR);
            // resolutionList goes through the generic readList/writeList pair, which tags each
            // value with its type, instead of a typed creator; String's class loader suffices for
            // plain strings.
            parcel.readList(this.resolutionList, String.class.getClassLoader());
            this.source = parcel.readString();
            this.title = parcel.readString();
            // Each video entry read here in turn reads its own fragment and headers lists through
            // their creators.
            parcel.readTypedList(this.videoList, ResponseDataVideolist.CREATOR);
        }

        public ResponseData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.apolloUA);
            parcel.writeInt(this.code);
            parcel.writeString(this.pageUrl);
            parcel.writeTypedList(this.posterList);
            parcel.writeList(this.resolutionList);
            parcel.writeString(this.source);
            parcel.writeString(this.title);
            parcel.writeTypedList(this.videoList);
        }


        public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();
    }

}
