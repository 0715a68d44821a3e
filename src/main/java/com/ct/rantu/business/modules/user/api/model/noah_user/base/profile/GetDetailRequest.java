/*
 * Describes a getDetail call that takes a single ucid. Data holds that value and survives a Parcel
 * round trip, and toString yields the call path with the value appended.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class GetDetailRequest extends NGRequest<GetDetailRequest.Data> {

    public GetDetailRequest() {
        this.data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Long ucid;

        @Override
        public String toString() {
            // A null ucid prints as "null", while ucid 42 prints as "42".
            return ""+ucid;
        }

        public Data() {}

        Data(Parcel in) {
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

        public static final Creator<Data> CREATOR = new GetDetailDataCreator();
    }

    @Override
    public String toString() {
        // Example: ucid 42 gives "/api/noah_user.base.profile.getDetail?ver=1.0.142", since the
        // value is appended directly after the version.
        return "/api/noah_user.base.profile.getDetail?ver=1.0.1" + data.toString( );
    }

}
