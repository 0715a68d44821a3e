/*
 * Response model for the video parse call. The constructor creates the Result, whose state and
 * data stay null until filled in; data carries the page's title, source, poster images, available
 * resolutions and video entries. Each video entry holds its format, resolution, duration, fragment
 * URLs with their durations, and header key/value pairs. Every nested type except Result can cross
 * a Parcel, each writing its fields in a fixed order that its Parcel constructor reads back in the
 * same order, with nested object lists written as typed lists.
 */
package com.ct.rantu.business.homepage.data.api.model.noah_video.vps;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ParseInfoResponse extends NGResponse<ParseInfoResponse.Result> {

    public ParseInfoResponse() {
        result = new Result();
    }

    @ModelRef
    public static class Result {

        public NGState state;

        /**
         * 应描述出一组返回值，包含了各种可能的返回值
         */
        public ResponseData data;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {

        public String apolloUA;

        public int code;

        public String pageUrl;

        /**
         * The lists are created at declaration, so a fresh instance starts with empty lists and
         * the Parcel constructor has a non-null list to read into.
         */
        public List<ResponseDataPosterlist> posterList = new ArrayList<ResponseDataPosterlist>();

        public List<String> resolutionList = new ArrayList<String>();

        public String source;

        public String title;

        public List<ResponseDataVideolist> videoList = new ArrayList<ResponseDataVideolist>();

        public ResponseData() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeString(apolloUA);
            // code is a primitive int, so when unset it parcels as 0 rather than null.
            out.writeInt(code);
            out.writeString(pageUrl);
            out.writeTypedList(posterList);
            // resolutionList goes through writeList rather than writeTypedList because its
            // elements are Strings, not Parcelables; readList below reads it back with a class
            // loader.
            out.writeList(resolutionList);
            out.writeString(source);
            out.writeString(title);
            out.writeTypedList(videoList);
        }

        public static final Parcelable.Creator<ResponseData> CREATOR = new ParseInfoResponseDataCreator();

        /**
         * Reads in exactly the order writeToParcel writes: apolloUA, code, pageUrl, posterList,
         * resolutionList, source, title, videoList; reordering one side alone misaligns every
         * later field.
         */
        ResponseData(Parcel in) {
            apolloUA = in.readString();
            code = in.readInt();
            pageUrl = in.readString();
            // readTypedList needs the element type's CREATOR to rebuild each entry.
            in.readTypedList(posterList, ResponseDataPosterlist.CREATOR);
            in.readList(resolutionList, String.class.getClassLoader());
            source = in.readString();
            title = in.readString();
            in.readTypedList(videoList, ResponseDataVideolist.CREATOR);
        }
    }

    @ModelRef
    public static class ResponseDataPosterlist implements Parcelable {

        public int height;

        public String url;

        public int width;

        public ResponseDataPosterlist() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(height);
            out.writeString(url);
            out.writeInt(width);
        }

        public static final Parcelable.Creator<ResponseDataPosterlist> CREATOR = new ResponseDataPosterlistCreator();

        /**
         * The order height, url, width mirrors writeToParcel; a mismatch would silently swap the
         * two ints.
         */
        ResponseDataPosterlist(Parcel in) {
            height = in.readInt();
            url = in.readString();
            width = in.readInt();
        }
    }

    @ModelRef
    public static class ResponseDataVideolist implements Parcelable {

        public int duration;

        public String format;

        public List<ResponseDataVideolistFragment> fragment = new ArrayList<ResponseDataVideolistFragment>();

        public List<ResponseDataVideolistHeaders> headers = new ArrayList<ResponseDataVideolistHeaders>();

        public String resolution;

        public ResponseDataVideolist() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(duration);
            out.writeString(format);
            out.writeTypedList(fragment);
            out.writeTypedList(headers);
            out.writeString(resolution);
        }

        public static final Parcelable.Creator<ResponseDataVideolist> CREATOR = new ResponseDataVideolistCreator();

        /**
         * The nested fragment and headers lists are read back with their own CREATORs, in the same
         * position they were written.
         */
        ResponseDataVideolist(Parcel in) {
            duration = in.readInt();
            format = in.readString();
            in.readTypedList(fragment, ResponseDataVideolistFragment.CREATOR);
            in.readTypedList(headers, ResponseDataVideolistHeaders.CREATOR);
            resolution = in.readString();
        }
    }

    @ModelRef
    public static class ResponseDataVideolistFragment implements Parcelable {

        public int duration;

        public String url;

        public ResponseDataVideolistFragment() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(duration);
            out.writeString(url);
        }

        public static final Parcelable.Creator<ResponseDataVideolistFragment> CREATOR = new ResponseDataVideolistFragmentCreator();

        ResponseDataVideolistFragment(Parcel in) {
            duration = in.readInt();
            url = in.readString();
        }
    }

    @ModelRef
    public static class ResponseDataVideolistHeaders implements Parcelable {

        public String key;

        public String value;

        public ResponseDataVideolistHeaders() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * key and value are written as plain strings, so a null in either still round-trips as
         * null.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(key);
            out.writeString(value);
        }

        public static final Parcelable.Creator<ResponseDataVideolistHeaders> CREATOR = new ResponseDataVideolistHeadersCreator();

        ResponseDataVideolistHeaders(Parcel in) {
            key = in.readString();
            value = in.readString();
        }
    }

}
