/*
 * Builds the request for one subject's details: the payload carries a nullable subject id, which
 * toString appends to the endpoint path and which can be copied through a Parcel.
 */
package com.ct.rantu.business.homepage.data.api.model.noah_server.subject;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class GetSubjectInfoRequest extends NGRequest<GetSubjectInfoRequest.Data> {

    public GetSubjectInfoRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // The id is appended with no separator, so subjectId 7 yields a string ending in
        // "ver=1.0.07", and an unset id appends "null".
        return "/api/noah_server.subject.getSubjectInfo?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Long subjectId;

        public static final Parcelable.Creator<Data> CREATOR = new GetSubjectInfoDataCreator();

        @Override
        public String toString() {
            return "" + subjectId;
        }

        public Data() {}

        Data(Parcel in) {
            // readValue restores the boxed id, including a null that writeValue recorded.
            subjectId = (Long) in.readValue(Long.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(subjectId);
        }
    }
}
