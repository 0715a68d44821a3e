package com.ct.rantu.business.modules.message.data.api.model.noah_msg_center.msg;

import android.os.Parcel;
import android.os.Parcelable;

final class HeartBeatDataCreator implements Parcelable.Creator<HeartBeatRequest.Data> {
    @Override
    public HeartBeatRequest.Data createFromParcel(Parcel in) {
        return new HeartBeatRequest.Data(in);
    }

    @Override
    public HeartBeatRequest.Data[] newArray(int size) {
        return new HeartBeatRequest.Data[size];
    }
}
