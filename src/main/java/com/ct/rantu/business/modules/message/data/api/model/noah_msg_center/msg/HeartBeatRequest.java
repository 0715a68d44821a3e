package com.ct.rantu.business.modules.message.data.api.model.noah_msg_center.msg;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class HeartBeatRequest extends NGRequest<HeartBeatRequest.Data> {

    public HeartBeatRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_msg_center.msg.heartBeat?ver=1.0.0" +
                data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {


        public String cmd;

        public String receiveId;

        public Integer receiveType;

        public Integer platform;

        @Override
        public String toString() {
            return cmd + receiveId + receiveType + platform;
        }

        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cmd);
            dest.writeString(receiveId);
            dest.writeValue(receiveType);
            dest.writeValue(platform);
        }

        Data(Parcel in) {
            cmd = in.readString();
            receiveId = in.readString();
            receiveType = (Integer) in.readValue(Integer.class.getClassLoader());
            platform = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<Data> CREATOR = new HeartBeatDataCreator();
    }
}
