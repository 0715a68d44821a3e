/*
 * Models the recent-list response: Result holds the call state and a ResponseData, whose list
 * carries one ResponseDataSubjectinfos per subject. Both nested data types copy themselves into
 * and out of a Parcel, and each Parcel constructor must take fields in exactly the order its
 * writeToParcel writes them. Result itself is not Parcelable.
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
public class GetRecentListResponse extends NGResponse<GetRecentListResponse.Result> {

    public GetRecentListResponse() {
        // Only the outer holder is created; its state and data stay null until something assigns
        // them.
        result = new Result();
    }

    @ModelRef
    static public class ResponseDataSubjectinfos implements Parcelable {

        public String description;

        public String imageUrl;

        public long publishTime;

        public long subjectId;

        public int subjectType;

        public String subTitle;

        public String title;

        public static final Parcelable.Creator<ResponseDataSubjectinfos> CREATOR = new ResponseDataSubjectInfosCreator();

        public ResponseDataSubjectinfos() {}

        /**
         * The order must mirror writeToParcel exactly; reading subjectId before publishTime, for
         * example, would raise no error but would silently swap the two longs.
         */
        ResponseDataSubjectinfos(Parcel in) {
            description = in.readString();
            imageUrl = in.readString();
            publishTime = in.readLong();
            subjectId = in.readLong();
            subjectType = in.readInt();
            subTitle = in.readString();
            title = in.readString();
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
            dest.writeInt(subjectType);
            dest.writeString(subTitle);
            dest.writeString(title);
        }
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * Starts non-null so the Parcel constructor can fill it in place and callers can iterate
         * it without a null check.
         */
        public List<ResponseDataSubjectinfos> subjectInfos = new ArrayList<ResponseDataSubjectinfos>();

        public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();

        public ResponseData() {}

        ResponseData(Parcel in) {
            // readTypedList fills the existing list with one element per entry written by
            // writeTypedList, and an element written as null comes back as null.
            in.readTypedList(subjectInfos, ResponseDataSubjectinfos.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(subjectInfos);
        }
    }

    @ModelRef
    public static class Result {
        public NGState state;

        public ResponseData data;
    }
}
