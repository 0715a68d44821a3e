/*
 * Holds the parameters for a checkSummary call and renders the call as a path followed by its
 * parameter values. The nested Data class carries those values and copies itself through a Parcel,
 * reading fields back in the order it wrote them.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class CheckSummaryRequest extends NGRequest<CheckSummaryRequest.Data> {

    public CheckSummaryRequest() {
        // Data starts with every field null, so a caller sets the fields on data after
        // construction.
        this.data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Long ucid;
        public String ast;
        public Integer fromType;

        @Override
        public String toString() {
            return ""+ucid + ast + fromType;
        }

        public Data() {}

        Data(Parcel in) {
            // The read order must match writeToParcel: ucid, ast, fromType. readValue gives back
            // null wherever null was written.
            ucid = (Long) in.readValue(Long.class.getClassLoader());
            ast = in.readString();
            fromType = (Integer) in.readValue(Integer.class.getClassLoader());

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(ucid);
            dest.writeString(ast);
            dest.writeValue(fromType);

        }

        public static final Creator<Data> CREATOR = new CheckSummaryDataCreator();
    }

    @Override
    public String toString() {
        // Example: ucid 5, ast "x" and fromType 2 give a path ending "ver=1.0.05x2", because Data
        // appends its fields with no separator.
        return "/api/noah_user.base.profile.checkSummary?ver=1.0.0" + data.toString( );
    }

}
