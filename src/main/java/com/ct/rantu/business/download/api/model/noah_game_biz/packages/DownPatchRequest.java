/*
 * Request model for the downPatch API at version 1.0.1. Data holds a list of package ids and a
 * type, parcels them as the list followed by an int, and toString joins the API path, the ids
 * rendered by aryToStr and the type.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>增量包下载<br/>
 */
@ModelRef
public class DownPatchRequest extends NGRequest<DownPatchRequest.Data> {
    /**
     * 默认构造方法
     */
    public DownPatchRequest() {
        super();
        data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_game_biz.packages.downPatch?ver=1.0.1" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        /**
         * Initialized here, so callers can add ids directly and the Parcel constructor has a list
         * for readList to fill.
         */
        public List<Integer> pkgIds = new ArrayList<Integer>();     //游戏包 ID
        public Integer type;             //增量包获取类型


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(pkgIds);
            // type is unboxed by writeInt, so it must be set before parceling.
            dest.writeInt(type);
        }

        public static final Creator<Data> CREATOR = new DownPatchRequestDataCreator();

        Data(Parcel in) {
            // readList appends into the existing list. The read order, list first and then the
            // int, must match writeToParcel or the type would be read from the wrong position.
            in.readList(pkgIds, Integer.class.getClassLoader());
            type = in.readInt();
        }

        public Data() {
        }

        @Override
        public String toString() {
            String body = aryToStr(pkgIds);
            body += type;
            return body;
        }

    }

}
