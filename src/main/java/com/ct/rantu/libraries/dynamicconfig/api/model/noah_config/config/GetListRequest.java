/*
 * Request model for the config list call. The nested Data holds the last check time string and the
 * app id and is Parcelable. The constructor creates Data, so data is never null right after
 * construction. toString joins the endpoint path with the concatenated field values.
 */
package com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class GetListRequest extends NGRequest<GetListRequest.Data> {
    public GetListRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // No separator is added: fields "A" and "B" give
        // "/api/noah_config.config.getList?ver=1.0.1AB".
        return "/api/noah_config.config.getList?ver=1.0.1" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public String lastCheckTime;
        public String appId;

        @Override
        public String toString() {
            return lastCheckTime + appId;
        }

        public Data() {

        }

        Data(Parcel in) {
            // Reads fields in the same order writeToParcel writes them; changing one order without
            // the other swaps the two values.
            lastCheckTime = in.readString();
            appId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(lastCheckTime);
            out.writeString(appId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new GetListRequestDataCreator();
    }
}
