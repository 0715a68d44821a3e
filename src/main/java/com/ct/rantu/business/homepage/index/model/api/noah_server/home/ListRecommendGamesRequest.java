/*
 * Builds the request for recommended home games. Its Data holds a list of per-game entries plus a
 * type and a size. Both Data and each entry are Android Parcelables. Turning them into strings
 * appends their values to the endpoint path after version 1.0.3.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListRecommendGamesRequest extends NGRequest<ListRecommendGamesRequest.Data>{

    public ListRecommendGamesRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_server.home.listRecommendGames?" + "ver=" + "1.0.3" + this.data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public List<RequestHomegameinfolist> homeGameInfoList = new ArrayList<>();
        /**
         * size and type are boxed Integers, so they can be left unset, but parceling requires both
         * to be set.
         */
        public Integer size;
        public Integer type;

        public Data() {

        }

        Data(Parcel in) {
            in.readTypedList(homeGameInfoList, RequestHomegameinfolist.CREATOR);
            // The Parcel order is list, type, size, which differs from the declaration order. The
            // constructor and writeToParcel must keep the same sequence.
            type = in.readInt();
            size = in.readInt();
        }

        @Override
        public String toString() {
            String dataStr = "";
            // The values are joined with no separator. For example, type 1 and size 10 append
            // "110", and a null type appends "null".
            dataStr = dataStr + aryToStr(homeGameInfoList) + type + size;
            return dataStr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(homeGameInfoList);
            // writeInt unboxes type and size, so both must be non-null before this is called.
            out.writeInt(type);
            out.writeInt(size);
        }

        public static final Creator<Data> CREATOR = new ListRecommendGamesDataCreator();
    }

    @ModelRef
    public static class RequestHomegameinfolist implements Parcelable {
        public Integer gameId;
        public String slotId;
        public Integer tagType;
        public Long tagDisableTime;

        public RequestHomegameinfolist() {

        }

        /**
         * Each read value is boxed back into the Integer and Long fields, so an entry read from a
         * Parcel never has null numbers.
         */
        RequestHomegameinfolist(Parcel in) {
            gameId = in.readInt();
            slotId = in.readString();
            tagType = in.readInt();
            tagDisableTime = in.readLong();
        }

        @Override
        public String toString() {
            // The first + joins an Integer to a String, so the result is text. For example, gameId
            // 7, slotId "a", tagType 2 and tagDisableTime 0 give "7a20".
            return gameId + slotId + tagType + tagDisableTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // gameId, tagType and tagDisableTime are unboxed here, so they must be set before
            // writing. slotId may be null.
            out.writeInt(gameId);
            out.writeString(slotId);
            out.writeInt(tagType);
            out.writeLong(tagDisableTime);
        }

        public static final Creator<RequestHomegameinfolist> CREATOR = new RequestHomegameinfolistCreator();
    }
}
