/*
 * Models the getSummary reply: Result pairs a state with one ResponseData profile record. That
 * record writes its five fields to a Parcel and reads them back in the same order.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

@ModelRef
public class GetSummaryResponse extends NGResponse<GetSummaryResponse.Result> {
    public GetSummaryResponse() {
        // Only the Result wrapper is created here; state and data remain null until they are set.
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public NGState state;
        public ResponseData data;
    }


    @ModelRef
    public static class ResponseData implements Parcelable{

        public String avatar;
        // 性别
        public int gender;
        // 昵称
        public String nickName;
        public long rtid;
        public long ucid;

        public ResponseData() {}

        ResponseData(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            rtid = in.readLong();
            // The reads mirror writeToParcel field by field. The String reads return null wherever
            // null was written, while the primitive fields always carry a value.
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

        public static final Creator<ResponseData> CREATOR = new GetSummaryResponseDataCreator();
    }
}
