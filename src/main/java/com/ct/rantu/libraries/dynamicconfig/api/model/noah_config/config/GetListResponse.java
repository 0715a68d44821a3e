/*
 * Models the gateway reply for the config list call: an NGResponse whose result pairs the payload
 * with its NGState. The payload is a list of key/value params plus a time string. Both payload
 * types can be written to and rebuilt from an Android Parcel.
 */
package com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of noah_config.config.getList: the config params changed since lastCheckTime, and the
 * server time of this check.
 */
@ModelRef
public class GetListResponse extends NGResponse<GetListResponse.Result> {

    public GetListResponse() {
        // Presets result to an empty Result so callers reading it never meet a null holder; data
        // and state inside it stay null until filled.
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public ResponseData data;
        public NGState state;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * Starts empty so a freshly built object can be iterated at once; the Parcel constructor
         * replaces it, and a null list written to the parcel comes back as null.
         */
        public List<ResponseDataParams> params = new ArrayList<>();
        public String time;

        public ResponseData() {
        }

        ResponseData(Parcel in) {
            // Reads must follow writeToParcel's order, params then time, or the fields come back
            // shifted.
            params = in.createTypedArrayList(ResponseDataParams.CREATOR);
            time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(params);
            out.writeString(time);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        public static final Creator<ResponseData> CREATOR = new ResponseDataCreator();
    }

    @ModelRef
    public static class ResponseDataParams implements Parcelable {
        public String key;
        public String value;

        public ResponseDataParams() {
        }

        ResponseDataParams(Parcel in) {
            // Same order as writeToParcel, key then value.
            key = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(key);
            out.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ResponseDataParams> CREATOR = new ResponseDataParamsCreator();
    }
}
