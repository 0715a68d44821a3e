/*
 * Models the getSummaryMulti reply: Result pairs a state with a ResponseData, whose list holds one
 * ResponseDataList profile record per entry. ResponseData parcels the whole list with
 * writeTypedList and rebuilds it with readTypedList and the ResponseDataList CREATOR. Result is
 * not Parcelable.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class GetSummaryMultiResponse extends NGResponse<GetSummaryMultiResponse.Result> {
    public GetSummaryMultiResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public NGState state;
        public ResponseData data;
    }


    @ModelRef
    public static class ResponseData implements Parcelable{

        /**
         * The list is initialised empty, so the constructor's readTypedList has a list to fill and
         * callers never see null before anything is added.
         */
        public List<ResponseDataList> list = new ArrayList<>();

        public ResponseData() {}

        ResponseData(Parcel in) {
            // This reads the count, then builds each element with ResponseDataList.CREATOR. For
            // two written entries, list ends up holding those two in the same order.
            in.readTypedList(list,ResponseDataList.CREATOR);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);

        }

        public static final Creator<ResponseData> CREATOR = new GetSummaryMultiResponseDataCreator();
    }


    @ModelRef
    public static class ResponseDataList implements Parcelable{

        public String avatar;
        public int gender;
        public String nickName;
        public long rtid;
        public long ucid;

        public ResponseDataList() {}

        ResponseDataList(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            rtid = in.readLong();
            // These reads follow the same five-field order as writeToParcel: avatar, gender,
            // nickName, rtid, ucid.
            ucid = in.readLong();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeInt(gender);
            dest.writeString(nickName);
            dest.writeLong(rtid);
            dest.writeLong(ucid);

        }

        public static final Creator<ResponseDataList> CREATOR = new GetSummaryMultiListCreator();
    }
}
