/*
 * Holds the parsed reply of the review call. NGResponse carries a Result whose data is a
 * ResponseData, which holds a list of review entries. Each entry has text, int counts, string
 * scores, a nested game record and a UserDetailInfo. Result only groups data with the NGState and
 * is not Parcelable. Each other type writes its fields to a Parcel and reads them back in the
 * identical order, so any field added on one side must be added at the same position on the other.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_review.review;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import com.elravo.model.user.UserDetailInfo;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class GetHomeHotestReviewInfoResponse extends NGResponse<GetHomeHotestReviewInfoResponse.Result> {

    public GetHomeHotestReviewInfoResponse() {
        // result is built up front so result.data and result.state can be assigned directly; both
        // stay null until something sets them.
        result = new Result();
    }

    @ModelRef
    public static class Result {

        public ResponseData data;
        public NGState state;

    }

    @ModelRef
    public static class ResponseData implements Parcelable {

        /**
         * The list starts empty rather than null, so the Parcel constructor has a list to fill and
         * an untouched response yields zero entries.
         */
        public List<ResponseDataHomehotestreviewinfolist> homeHotestReviewInfoList = new ArrayList<ResponseDataHomehotestreviewinfolist>();

        public ResponseData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // written with writeList so that readList in the Parcel constructor can read it back
            out.writeList(homeHotestReviewInfoList);
        }

        public static final Creator<ResponseData> CREATOR = new ResponseDataCreator();

        ResponseData(Parcel in) {
            // This adds to the initializer's list instead of replacing the field; the entry class
            // loader lets each element's CREATOR be found.
            in.readList(homeHotestReviewInfoList, ResponseDataHomehotestreviewinfolist.class.getClassLoader());
        }

    }

    @ModelRef
    public static class ResponseDataHomehotestreviewinfolist implements Parcelable {

        public String content;

        public int contentType;

        public ResponseDataHomehotestreviewinfolistGameinfo gameInfo;

        /**
         * gameScore and userScore are Strings, unlike the int counts, and are copied with
         * writeString and readString, so any formatting in them is kept.
         */
        public String gameScore;

        public int likeCount;

        public String phoneModel;

        public int publishStatus;

        public int replyCount;

        public int reviewCount;

        public String reviewId;

        public int unlikeCount;

        public UserDetailInfo userDetailInfo;

        public String userScore;

        public ResponseDataHomehotestreviewinfolist() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The thirteen fields are written in field-name order, and the Parcel constructor
            // reads them in exactly this order; one mismatch would make every later read take
            // another field's bytes.
            out.writeString(content);
            out.writeInt(contentType);
            out.writeParcelable(gameInfo, flags);
            out.writeString(gameScore);
            out.writeInt(likeCount);
            out.writeString(phoneModel);
            out.writeInt(publishStatus);
            out.writeInt(replyCount);
            out.writeInt(reviewCount);
            out.writeString(reviewId);
            out.writeInt(unlikeCount);
            // writeParcelable requires UserDetailInfo to be Parcelable; a null value is written as
            // a marker and reads back as null.
            out.writeParcelable(userDetailInfo, flags);
            out.writeString(userScore);
        }

        public static final Creator<ResponseDataHomehotestreviewinfolist> CREATOR = new ResponseDataHomehotestreviewinfolistCreator();

        ResponseDataHomehotestreviewinfolist(Parcel in) {
            content = in.readString();
            contentType = in.readInt();
            gameInfo = in.readParcelable(ResponseDataHomehotestreviewinfolistGameinfo.class.getClassLoader());
            gameScore = in.readString();
            likeCount = in.readInt();
            phoneModel = in.readString();
            publishStatus = in.readInt();
            replyCount = in.readInt();
            reviewCount = in.readInt();
            reviewId = in.readString();
            unlikeCount = in.readInt();
            // This uses UserDetailInfo's own class loader because that type comes from another
            // package.
            userDetailInfo = in.readParcelable(UserDetailInfo.class.getClassLoader());
            userScore = in.readString();
        }

    }

    @ModelRef
    public static class ResponseDataHomehotestreviewinfolistGameinfo implements Parcelable {

        public int gameId;

        public String gameName;

        public String icon;

        public ResponseDataHomehotestreviewinfolistGameinfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Written as gameId, gameName, icon, the same order the Parcel constructor below reads
            // them.
            out.writeInt(gameId);
            out.writeString(gameName);
            out.writeString(icon);
        }

        public static final Creator<ResponseDataHomehotestreviewinfolistGameinfo> CREATOR = new ResponseDataHomehotestreviewinfolistGameinfoCreator();

        ResponseDataHomehotestreviewinfolistGameinfo(Parcel in) {
            gameId = in.readInt();
            gameName = in.readString();
            icon = in.readString();
        }

    }


}
