/*
 * Response model for the log upload. Its Result holds a state, whose code UploadCallback reads,
 * and a ResponseData payload that has no fields. The constructor creates an empty Result, so
 * result is non-null right after construction. ResponseData's parcel constructor and writeToParcel
 * read and write nothing.
 */
package com.ct.rantu.libraries.crash.api.model.noah_log.log;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

@ModelRef
public class UploadResponse extends NGResponse<UploadResponse.Result> {
    public UploadResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public ResponseData data;
        public NGState state;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();

        public ResponseData() {
        }

        ResponseData(Parcel parcel) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }
}
