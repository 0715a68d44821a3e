/*
 * Builds the request that asks for recommended games by a list of game IDs. A Data holder carries
 * the IDs and is an Android Parcelable. Turning the request into a string gives the endpoint path
 * and version followed by the Data string.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListRecommendGamesByGameIdsRequest extends NGRequest<ListRecommendGamesByGameIdsRequest.Data>{

    public ListRecommendGamesByGameIdsRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        // The query starts with ver=1.0.1, and the Data string is appended directly after it with
        // no separator.
        return "/api/noah_server.home.listRecommendGamesByGameIds?" + "ver=" + "1.0.1" + this.data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public List<Integer> gameIds = new ArrayList<>();

        public Data() {

        }

        Data(Parcel in) {
            // Fills the empty list made by the field initializer. writeToParcel writes only this
            // list, so this one read mirrors it exactly.
            in.readList(gameIds, Integer.class.getClassLoader());
        }

        @Override
        public String toString() {
            String dataStr = "";
            dataStr = dataStr + aryToStr(gameIds);
            return dataStr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeList(gameIds);
        }

        public static final Creator<Data> CREATOR = new ListRecommendGamesByGameIdsDataCreator();
    }
}
