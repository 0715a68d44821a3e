/*
 * Models the subject-detail response as a tree: Result holds the call state and a ResponseData.
 * ResponseData carries the subject's text fields and a ResponseDataUser, which is made of a
 * ResponseDataUserSummary and a list of ResponseDataUserEquipments. Parents hand off to their
 * children through writeParcelable and writeTypedList, so one write of ResponseData serializes the
 * whole tree. Every Parcel constructor must read its fields in the exact order its writeToParcel
 * writes them.
 */
package com.ct.rantu.business.homepage.data.api.model.noah_server.subject;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class GetSubjectInfoResponse extends NGResponse<GetSubjectInfoResponse.Result> {

    public GetSubjectInfoResponse() {
        // Only the outer holder is created; its state and data stay null until filled.
        result = new Result();
    }

    @ModelRef
    static public class ResponseDataUserSummary implements Parcelable {

        public String avatar;

        public int gender;

        public String nickName;

        public long ucid;

        public static final Parcelable.Creator<ResponseDataUserSummary> CREATOR = new ResponseDataUserSummaryCreator();

        public ResponseDataUserSummary() {}

        ResponseDataUserSummary(Parcel in) {
            // Mirrors writeToParcel's string, int, string, long sequence; a mismatch misreads
            // every later field.
            avatar = in.readString();
            gender = in.readInt();
            nickName = in.readString();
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
            dest.writeLong(ucid);
        }
    }

    @ModelRef
    static public class ResponseDataUserEquipments implements Parcelable {

        public String description;

        public long id;

        public String name;

        public String styleImgUrl;

        public int styleType;

        public int type;

        public static final Parcelable.Creator<ResponseDataUserEquipments> CREATOR = new ResponseDataUserEquipmentsCreator();

        public ResponseDataUserEquipments() {}

        ResponseDataUserEquipments(Parcel in) {
            // Same order as writeToParcel; styleType and type are adjacent ints, so swapping their
            // reads would not fail but would silently exchange their values.
            description = in.readString();
            id = in.readLong();
            name = in.readString();
            styleImgUrl = in.readString();
            styleType = in.readInt();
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
            dest.writeString(styleImgUrl);
            dest.writeInt(styleType);
            dest.writeInt(type);
        }
    }

    @ModelRef
    static public class ResponseDataUser implements Parcelable {

        /**
         * Non-null so the Parcel constructor can fill it in place.
         */
        public List<ResponseDataUserEquipments> equipments = new ArrayList<ResponseDataUserEquipments>();

        public ResponseDataUserSummary summary;

        public static final Parcelable.Creator<ResponseDataUser> CREATOR = new ResponseDataUserCreator();

        public ResponseDataUser() {}

        ResponseDataUser(Parcel in) {
            in.readTypedList(equipments, ResponseDataUserEquipments.CREATOR);
            // Must come after the list because writeToParcel writes equipments first;
            // readParcelable uses the class name stored by writeParcelable and returns null when
            // summary was written as null.
            summary = in.readParcelable(ResponseDataUserSummary.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(equipments);
            // Nests the summary inline and records its class name so the reader can rebuild it.
            dest.writeParcelable(summary, flags);
        }
    }

    @ModelRef
    static public class ResponseData implements Parcelable {

        public String description;

        public String imageUrl;

        public long publishTime;

        public long subjectId;

        public String subTitle;

        public String title;

        public ResponseDataUser user;

        public static final Parcelable.Creator<ResponseData> CREATOR = new GetSubjectInfoResponseDataCreator();

        public ResponseData() {}

        ResponseData(Parcel in) {
            description = in.readString();
            imageUrl = in.readString();
            publishTime = in.readLong();
            subjectId = in.readLong();
            subTitle = in.readString();
            title = in.readString();
            // Read last because the user subtree was written last; a null user comes back as null.
            user = in.readParcelable(ResponseDataUser.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeString(imageUrl);
            dest.writeLong(publishTime);
            dest.writeLong(subjectId);
            dest.writeString(subTitle);
            dest.writeString(title);
            dest.writeParcelable(user, flags);
        }
    }

    @ModelRef
    public static class Result {
        public NGState state;

        public ResponseData data;
    }
}
