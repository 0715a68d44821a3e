/*
 * Describes a getSummaryMulti call that carries a list of ucid values. Data parcels that list, and
 * toString renders the call path followed by the list text.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class GetSummaryMultiRequest extends NGRequest<GetSummaryMultiRequest.Data> {

    public GetSummaryMultiRequest() {
        this.data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {

        /**
         * The list starts empty, so callers can add values to it directly.
         */
        public List<Long> ucids = new ArrayList<>();

        public Data() {}

        Data(Parcel in) {
            // readList appends to the existing list, which is empty at this point, so the result
            // holds exactly the values that were written.
            in.readList(ucids,Long.class.getClassLoader());

        }

        @Override
        public String toString() {
            return ""+aryToStr(ucids);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(ucids);

        }

        public static final Creator<Data> CREATOR = new GetSummaryMultiDataCreator();
    }

    @Override
    public String toString() {
        // The text that aryToStr produces for the list follows the version with no separator.
        return "/api/noah_user.base.profile.getSummaryMulti?ver=1.0.0" + data.toString( );
    }

}
