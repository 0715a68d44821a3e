/*
 * Request model for the appointGameDownload API. It holds one gameId in Data, parcels it as a
 * single int and renders itself as the API path followed by the id.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.gzone;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

/**
 * <b>功能描述：</b>预约下载接口请求类<br/>
 */
@ModelRef
public class AppointGameDownloadRequest extends NGRequest<AppointGameDownloadRequest.Data> {
    /**
     * 默认构造方法
     */
    public AppointGameDownloadRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // Data's text is appended right after the query string with no separator; with gameId 42
        // the result ends in "ver=1.0.0" immediately followed by 42.
        return "/api/noah_game_biz.gzone.appointGameDownload?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public Integer gameId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeInt unboxes the Integer, so gameId must be set before parceling.
            dest.writeInt(gameId);
        }

        public static final Creator<Data> CREATOR = new AppointGameDataCreator();

        Data(Parcel in) {
            gameId = in.readInt();
        }

        public Data() {
        }

        @Override
        public String toString() {
            // A null gameId renders as the text "null".
            String body = "";
            body += gameId;
            return body;
        }

    }

}
