/*
 * Models the getDetail reply: Result pairs a state with a ResponseData, which holds a list of
 * ResponseDataEquipments and one ResponseDataSummary. Parcelling works top-down: ResponseData
 * writes the equipment list and then the summary. Its Parcel constructor reads them back in that
 * same order through each nested CREATOR. Result is not Parcelable, so only the data part can
 * cross a Parcel.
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
public class GetDetailResponse extends NGResponse<GetDetailResponse.Result> {
    public GetDetailResponse() {
        // Only the Result wrapper is created here; state and data stay null after construction.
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
         * The list starts empty, so code can add to it without a null check, and readTypedList has
         * a list to fill.
         */
        public List<ResponseDataEquipments> equipments = new ArrayList<>();
        public ResponseDataSummary summary;

        public ResponseData() {}

        ResponseData(Parcel in) {
            // readTypedList reads the element count and then builds one ResponseDataEquipments per
            // entry through CREATOR, filling the empty list. The summary is read afterwards
            // because writeToParcel writes it after the list.
            in.readTypedList(equipments,ResponseDataEquipments.CREATOR);
            summary = in.readParcelable(ResponseDataSummary.class.getClassLoader());

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the element count, followed by each element's own
            // writeToParcel output.
            dest.writeTypedList(equipments);
            dest.writeParcelable(summary,flags);

        }

        public static final Creator<ResponseData> CREATOR = new GetDetailResponseDataCreator();
    }


    @ModelRef
    public static class ResponseDataEquipments implements Parcelable{

        public String description;
        public long id;
        public String name;
        public long obtainTime;
        public String styleImgUrl;
        public int styleType;
        public int type;

        public ResponseDataEquipments() {}

        ResponseDataEquipments(Parcel in) {
            description = in.readString();
            id = in.readLong();
            name = in.readString();
            obtainTime = in.readLong();
            styleImgUrl = in.readString();
            styleType = in.readInt();
            // Seven fields are read in write order. Reading type before styleType would swap the
            // values of these two adjacent ints.
            type = in.readInt();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeLong(obtainTime);
            dest.writeString(styleImgUrl);
            dest.writeInt(styleType);
            dest.writeInt(type);

        }

        public static final Creator<ResponseDataEquipments> CREATOR = new GetDetailEquipmentsCreator();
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

        public static final Creator<ResponseDataSummary> CREATOR = new GetDetailSummaryCreator();
    }
}
