/*
 * Request model for uploading log entries. Data carries a log type and a list of log strings, and
 * the outer request wraps one Data created in its constructor. Data is written to and read from a
 * Parcel in a fixed order, and toString joins the endpoint path with the data's own text.
 */
package com.ct.rantu.libraries.crash.api.model.noah_log.log;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class UploadRequest extends NGRequest<UploadRequest.Data> {
    public UploadRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_log.log.upload?ver=1.0.0" + this.data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public static final Parcelable.Creator<Data> CREATOR = new UploadRequestDataCreator();
        public List<String> logs;
        public String logType;

        public Data() {
            this.logs = new ArrayList<>();
        }

        Data(Parcel parcel) {
            this.logs = new ArrayList<>();
            // Reads logType before logs to match the write order in writeToParcel; changing one
            // order without the other would misread the parcel.
            this.logType = parcel.readString();
            parcel.readList(this.logs, String.class.getClassLoader());
        }

        @Override
        public String toString() {
            return this.logType + NGRequest.aryToStr(this.logs);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.logType);
            parcel.writeList(this.logs);
        }
    }
}
