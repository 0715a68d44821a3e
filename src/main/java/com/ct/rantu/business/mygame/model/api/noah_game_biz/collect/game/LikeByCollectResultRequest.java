/*
 * Request body for submitting collect status changes. Data holds a list of gameId/collectStatus
 * pairs, and both nested types write themselves to a Parcel field by field and read the fields
 * back in the same order. The outer class only creates the Data and renders the endpoint path plus
 * the data for toString.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class LikeByCollectResultRequest extends NGRequest<LikeByCollectResultRequest.Data> {

    /**
     * Data is created up front, so callers can append to gameCollectResultReqs straight away and
     * toString never meets null data.
     */
    public LikeByCollectResultRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_game_biz.collect.game.likeByCollectResult?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class RequestGamecollectresultreqs implements Parcelable {

        /**
         * 收藏状态
         */
        public Integer collectStatus;

        /**
         * 游戏ID
         */
        public Integer gameId;

        public RequestGamecollectresultreqs() {
        }

        @Override
        public String toString() {
            // Concatenates with no separator: gameId 12 and status 3 give "123", and an unset
            // field shows as "null".
            return "" + this.gameId + this.collectStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // writeInt unboxes the Integer fields, so both must be set before parceling or a
            // NullPointerException is thrown; the order, gameId then collectStatus, must match the
            // Parcel constructor.
            out.writeInt(this.gameId);
            out.writeInt(this.collectStatus);
        }

        public static final Parcelable.Creator<RequestGamecollectresultreqs> CREATOR = new Parcelable.Creator<RequestGamecollectresultreqs>() {
            @Override
            public RequestGamecollectresultreqs createFromParcel(Parcel in) {
                return new RequestGamecollectresultreqs(in);
            }

            @Override
            public RequestGamecollectresultreqs[] newArray(int size) {
                return new RequestGamecollectresultreqs[size];
            }
        };

        /**
         * Reads gameId first and collectStatus second, the reverse of the field declaration order
         * but the same as writeToParcel.
         */
        RequestGamecollectresultreqs(Parcel in) {
            this.gameId = in.readInt();
            this.collectStatus = in.readInt();
        }

    }

    @ModelRef
    public static class Data implements Parcelable {

        /**
         * 游戏收藏状态变更请求列表
         */
        public List<RequestGamecollectresultreqs> gameCollectResultReqs = new ArrayList<>();

        public Data() {
        }

        @Override
        public String toString() {
            return "" + NGRequest.aryToStr(gameCollectResultReqs);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            // writeTypedList stores the count and then each entry without class names, so reading
            // needs RequestGamecollectresultreqs.CREATOR.
            out.writeTypedList(gameCollectResultReqs);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        Data(Parcel in) {
            // Appends to the list made by the field initialiser, so the rebuilt Data holds exactly
            // the entries that were parcelled, and an empty list comes back empty.
            in.readTypedList(this.gameCollectResultReqs, RequestGamecollectresultreqs.CREATOR);
        }

    }

}
