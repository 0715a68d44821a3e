/*
 * Models the checkSummary reply: Result pairs a state with a ResponseData, which holds a status
 * and a ResponseDataSummary profile that may be null. Both data classes can be written to a Parcel
 * and rebuilt from one, and ResponseData nests the summary inside its own parcel. Result itself is
 * not Parcelable.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

@ModelRef
public class CheckSummaryResponse extends NGResponse<CheckSummaryResponse.Result> {
    public CheckSummaryResponse() {
        // Only the Result wrapper is created here, so state and data stay null until they are
        // filled in.
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public NGState state;
        public ResponseData data;
    }


    @ModelRef
    public static class ResponseData implements Parcelable{

        public int status;
        public ResponseDataSummary summary;

        public ResponseData() {}

        ResponseData(Parcel in) {
            status = in.readInt();
            // readParcelable uses this class loader to find ResponseDataSummary.CREATOR. It
            // returns null when writeToParcel wrote a null summary.
            summary = in.readParcelable(ResponseDataSummary.class.getClassLoader());

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            // The flags are passed down so the nested summary is written under the same flags.
            dest.writeParcelable(summary,flags);

        }

        public static final Creator<ResponseData> CREATOR = new CheckSummaryResponseDataCreator();
    }


    @ModelRef
    public static class ResponseDataSummary implements Parcelable{

        public String avatar;
        public int gender;
        public String nickName;
        public long rtid;
        public long ucid;

        public ResponseDataSummary() {}

        ResponseDataSummary(Parcel in) {
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
            rtid = in.readLong();
            // Fields are read in the exact order writeToParcel writes them. Swapping two reads
            // would put one field's bytes into another field.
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

        public static final Creator<ResponseDataSummary> CREATOR = new CheckSummarySummaryCreator();
    }
}
