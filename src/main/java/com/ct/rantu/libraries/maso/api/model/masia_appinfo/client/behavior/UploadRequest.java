/*
 * Request model for a behavior upload call. The outer request always starts with an empty Data
 * payload, and Data carries an action code and a timestamp that it can write to an Android Parcel
 * and read back.
 */
package com.ct.rantu.libraries.maso.api.model.masia_appinfo.client.behavior;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class UploadRequest extends NGRequest<UploadRequest.Data> {

    public UploadRequest(){
        data = new Data();
    }

    @Override
    public String toString(){
        // The request path and version, with the payload's fields appended.
        return "/api/masia_appinfo.client.behavior.upload?ver=1.0.0"
                + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable{
        public static final Parcelable.Creator<Data> CREATOR = new UploadDataCreator();

        public Integer action;

        public Long time;

            @Override
        public String toString(){
            StringBuilder builder = new StringBuilder();
                        // The values are joined with no separator, so action 1 with time 23 gives
                        // "123", the same as action 12 with time 3.
                        builder.append(action);
            builder.append(time);
            return builder.toString();
        }

        public Data(){
        }

        /**
         * Reads an int then a long, the order writeToParcel writes them; changing one side without
         * the other corrupts both values.
         */
        Data(Parcel in) {
            action = in.readInt();
            time = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(action);
            dest.writeLong(time);
        }

    }

}
