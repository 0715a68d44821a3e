/*
 * Builds the body of the game list request. It is an NGRequest whose Data carries minId, maxId,
 * type and size as boxed Long and Integer values. toString puts the endpoint path in front of the
 * joined field values. writeToParcel and the Parcel constructor copy the four fields in the same
 * order.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class ListGamesRequest extends NGRequest<ListGamesRequest.Data> {

    public ListGamesRequest() {
        // data is inherited from NGRequest; creating it here lets a caller set the four fields on
        // a new request at once.
        this.data = new ListGamesRequest.Data();
    }

    @Override
    public String toString() {
        // The path is followed directly by the text of Data.toString, with no separator.
        return "/api/noah_server.home.listGames?ver=1.0.0" + data.toString();
    }


    @ModelRef
    public static class Data implements Parcelable {

        public Long minId;

        public Long maxId;

        public Integer type;

        public Integer size;

        @Override
        public String toString() {
            // The leading "" makes + join strings instead of adding numbers: minId 5, maxId null,
            // type 1 and size 20 give "5null120".
            return "" + minId + maxId + type + size;
        }

        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The order is minId, maxId, type, size, which matches the Parcel constructor reading
            // two longs and then two ints.
            out.writeLong(minId);
            out.writeLong(maxId);
            out.writeInt(type);
            out.writeInt(size);
        }

        public static final Creator<Data> CREATOR = new DataCreator();

        Data(Parcel in) {
            minId = in.readLong();
            maxId = in.readLong();
            type = in.readInt();
            size = in.readInt();
        }

    }

}
