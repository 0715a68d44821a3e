/*
 * Describes a getSummary call keyed by one ucid. Data holds that nullable value and can cross a
 * Parcel, and toString joins the value to the call path.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class GetSummaryRequest extends NGRequest<GetSummaryRequest.Data> {

    public GetSummaryRequest() {
        this.data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Long ucid;

        @Override
        public String toString() {
            return ""+ucid;
        }

        public Data() {}

        Data(Parcel in) {
            // readValue returns the boxed Long that writeValue stored, or null if ucid was unset.
            ucid = (Long) in.readValue(Long.class.getClassLoader());

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(ucid);

        }

        public static final Creator<Data> CREATOR = new GetSummaryDataCreator();
    }

    @Override
    public String toString() {
        // Example: ucid 7 yields "/api/noah_user.base.profile.getSummary?ver=1.0.07", with no
        // separator between the version and the value.
        return "/api/noah_user.base.profile.getSummary?ver=1.0.0" + data.toString( );
    }

}
