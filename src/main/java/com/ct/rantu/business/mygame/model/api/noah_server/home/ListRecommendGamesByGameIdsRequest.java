/*
 * Builds the request body for the recommended-games call around a Data object that holds the list
 * of game ids. Data is created as soon as the request is, so callers can add ids straight away.
 * Data is Parcelable, so the id list can be passed between Android components.
 */
package com.ct.rantu.business.mygame.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListRecommendGamesByGameIdsRequest extends NGRequest<ListRecommendGamesByGameIdsRequest.Data> {

    public ListRecommendGamesByGameIdsRequest() {
        super();
        // Filling the inherited data field here lets toString and callers reach gameIds without a
        // null check.
        data = new Data();
    }

    @Override
    public String toString() {
        // The prefix matches the @POST path in HomeService, followed by the text Data builds from
        // its id list.
        return "/api/noah_server.home.listRecommendGamesByGameIds?ver=1.0.0" + data.toString();
    }


    @ModelRef
    public static class Data implements Parcelable {

        public List<Integer> gameIds=new ArrayList<>();

        @Override
        public String toString() {
            String sb = "";
            sb +=
                aryToStr(gameIds);
            return sb;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.gameIds);
        }

        public Data() {
        }

        Data(Parcel in) {
            // readList adds into a list it is given instead of returning one, so a list must exist
            // before the call; the Integer class loader lets the boxed ids be read back.
            this.gameIds = new ArrayList<Integer>();
            in.readList(this.gameIds, Integer.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new ListRecommendGamesByGameIdsRequestDataCreator();

    }


}
