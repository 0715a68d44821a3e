/*
 * Builds the body for the review call. It is an NGRequest whose data is a Data wrapper holding one
 * RequestHomehotestreviewinfolistreq, which carries a list of Integer game ids and a Long ucid.
 * The no-arg constructors build the whole chain, so a caller can fill gameIds and ucid on a fresh
 * request without creating anything. writeToParcel and the Parcel constructors copy the same
 * fields in the same order. toString joins the endpoint path with the field values.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_review.review;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class GetHomeHotestReviewInfoRequest extends NGRequest<GetHomeHotestReviewInfoRequest.Data> {

    public GetHomeHotestReviewInfoRequest() {
        // data is inherited from NGRequest; building it here means
        // request.data.homeHotestReviewInfoListReq is already present on a new request.
        this.data = new GetHomeHotestReviewInfoRequest.Data();
    }

    @Override
    public String toString() {
        // No separator is added, so the result is the path followed directly by the text from
        // aryToStr and then the ucid value.
        return "/api/noah_review.review.getHomeHotestReviewInfo?ver=1.0.1" + data.toString();
    }


    @ModelRef
    public static class RequestHomehotestreviewinfolistreq implements Parcelable {

        public List<Integer> gameIds = new ArrayList<Integer>();

        public Long ucid;

        public RequestHomehotestreviewinfolistreq() {
        }

        @Override
        public String toString() {
            // The list text and ucid are joined with nothing between them, and a null ucid prints
            // as "null".
            return aryToStr(gameIds) + ucid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The order must match the Parcel constructor: the list first, then the ucid long.
            out.writeList(gameIds);
            out.writeLong(ucid);
        }

        /**
         * CREATOR is the static field Android looks up by name when it rebuilds this type from a
         * Parcel, so its name and modifiers must stay as they are.
         */
        public static final Creator<RequestHomehotestreviewinfolistreq> CREATOR = new RequestHomehotestreviewinfolistreqCreator();

        RequestHomehotestreviewinfolistreq(Parcel in) {
            // readList appends into the list the field initializer already created, because
            // initializers run before this body; the Integer loader resolves the stored values.
            in.readList(gameIds, Integer.class.getClassLoader());
            ucid = in.readLong();
        }

    }

    @ModelRef
    public static class Data implements Parcelable {

        public RequestHomehotestreviewinfolistreq homeHotestReviewInfoListReq = new RequestHomehotestreviewinfolistreq();

        public Data() {
        }

        @Override
        public String toString() {
            // The leading "" turns the nested object into its toString text, or "null" if the
            // field was cleared.
            return "" + homeHotestReviewInfoListReq;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The nested object is written with its class name, so readParcelable below can find
            // its CREATOR through the given loader; a null field reads back as null.
            out.writeParcelable(homeHotestReviewInfoListReq, flags);
        }

        public static final Creator<Data> CREATOR = new DataCreator();

        Data(Parcel in) {
            homeHotestReviewInfoListReq = in.readParcelable(RequestHomehotestreviewinfolistreq.class.getClassLoader());
        }

    }


}
