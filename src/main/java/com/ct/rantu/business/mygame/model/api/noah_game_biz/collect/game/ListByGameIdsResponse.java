/*
 * Response to the collect status lookup by game ids. Result wraps a ResponseData whose list holds
 * one ResponseDataResult per returned game, each pairing a gameId with its collectStatus. Result
 * also carries the status metadata and a success flag. ResponseData and ResponseDataResult are
 * Parcelable, but Result is not.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListByGameIdsResponse extends NGResponse<ListByGameIdsResponse.Result> {

    /**
     * Result is pre-created, but its data, state and success fields stay at null or false until
     * something assigns them.
     */
    public ListByGameIdsResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class ResponseDataResult implements Parcelable {

        /**
         * 收藏状态
         */
        public int collectStatus;

        /**
         * 游戏Id
         */
        public int gameId;

        public ResponseDataResult() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes collectStatus before gameId. The Parcel constructor reads in the same order, and
         * swapping either side alone would exchange the two values.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.collectStatus);
            out.writeInt(this.gameId);
        }

        public static final Creator<ResponseDataResult> CREATOR = new Creator<ResponseDataResult>() {
            public ResponseDataResult createFromParcel(Parcel in) {
                return new ResponseDataResult(in);
            }

            public ResponseDataResult[] newArray(int size) {
                return new ResponseDataResult[size];
            }
        };

        ResponseDataResult(Parcel in) {
            this.collectStatus = in.readInt();
            this.gameId = in.readInt();
        }

    }

    @ModelRef
    public static class ResponseData implements Parcelable {

        /**
         * 游戏收藏结果列表
         */
        public List<ResponseDataResult> result = new ArrayList<>();

        public ResponseData() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            // writeTypedList writes the count and then each entry without class names, so
            // readTypedList needs ResponseDataResult.CREATOR to rebuild them.
            out.writeTypedList(result);
        }

        public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>() {
            public ResponseData createFromParcel(Parcel in) {
                return new ResponseData(in);
            }

            public ResponseData[] newArray(int size) {
                return new ResponseData[size];
            }
        };

        ResponseData(Parcel in) {
            // Fills the list made by the field initialiser, so unparceling never leaves result
            // null.
            in.readTypedList(this.result, ResponseDataResult.CREATOR);
        }

    }

    @ModelRef
    public static class Result {

        /**
         * 响应数据
         */
        public ResponseData data;

        /**
         * 服务端客户端通信的状态元信息
         */
        public NGState state;

        /**
         * 请求执行是否成功
         */
        public boolean success;

    }

}
