/*
 * Request model for the down API at version 1.0.1. Data carries a package id and a report type,
 * parcels them as two ints, and toString appends them to the API path.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

/**
 * <b>功能描述：</b>游戏下载<br/>
 */
@ModelRef
public class DownRequest extends NGRequest<DownRequest.Data> {

    /**
     * 构造方法
     */
    public DownRequest() {
        super();
        data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_game_biz.packages.down?ver=1.0.1" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public Integer pkgId;               //游戏包 ID
        public Integer type;                //上报下载类型

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both Integer fields are unboxed by writeInt, so both must be set before parceling;
            // the Parcel constructor reads them back in the same order.
            dest.writeInt(pkgId);
            dest.writeInt(type);
        }

        public static final Creator<Data> CREATOR = new DownRequestDataCreator();

        Data(Parcel in) {
            pkgId = in.readInt();
            type = in.readInt();
        }

        public Data() {
        }
        @Override
        public String toString() {
            // The two values are concatenated with no separator: pkgId 12 with type 3 gives "123",
            // the same text as pkgId 1 with type 23.
            String body = "";
            body += pkgId;
            body += type;
            return body;
        }

    }

}
