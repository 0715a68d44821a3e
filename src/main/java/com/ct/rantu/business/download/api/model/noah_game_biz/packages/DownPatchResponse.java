/*
 * Response model for the downPatch API. Result holds the NGState and a ResponseData whose list
 * pairs each package id with its download URL. ResponseData and ResponseDataResult are Parcelable
 * so the list can be passed in bundles; each uses its own Creator class, which calls its
 * package-private Parcel constructor.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class DownPatchResponse extends NGResponse<DownPatchResponse.Result> {

    /**
     * 构造方法
     */
    public DownPatchResponse() {
        super();
        // Only the Result wrapper is created here; its state and data stay null until filled.
        result = new Result();
    }

    @ModelRef
    public static class Result {
        public NGState state;
        public ResponseData data;
    }


    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * Initialized so the Parcel constructor has a list for readTypedList to fill and callers
         * can add entries without a null check.
         */
        public List<ResponseDataResult> result = new ArrayList<ResponseDataResult>();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each entry is written through its own writeToParcel. The matching read in the Parcel
            // constructor needs ResponseDataResult.CREATOR to rebuild them in the same order.
            dest.writeTypedList(result);
        }

        public static final Creator<ResponseData> CREATOR = new DownPatchResponseResponseDataCreator();

        ResponseData(Parcel in) {
            in.readTypedList(result, ResponseDataResult.CREATOR);
        }

        public ResponseData() {
        }
    }

    @ModelRef
    public static class ResponseDataResult implements Parcelable {
        public String downUrl;
        /**
         * A primitive int, so an unset id is 0 rather than null.
         */
        public int pkgId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, downUrl then pkgId, must match the Parcel constructor below, which
            // reads them in that order.
            dest.writeString(downUrl);
            dest.writeInt(pkgId);
        }

        public static final Creator<ResponseDataResult> CREATOR = new DownPatchResponseResponseDataResultCreator();

        ResponseDataResult(Parcel in) {
            downUrl = in.readString();
            pkgId = in.readInt();
        }

        public ResponseDataResult() {
        }
    }
}
