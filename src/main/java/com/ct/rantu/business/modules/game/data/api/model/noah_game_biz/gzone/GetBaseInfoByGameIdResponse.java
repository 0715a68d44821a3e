/*
 * Response model for getBaseInfoByGameId: the constructor creates an empty Result, which holds the
 * returned ResponseData and an NGState. ResponseData and its nested category are Parcelable, each
 * through its own creator class, and each pair of write and read methods must list fields in the
 * same order for a parceled object to come back intact.
 */
package com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

@ModelRef
public class GetBaseInfoByGameIdResponse extends NGResponse<GetBaseInfoByGameIdResponse.Result> {
    public GetBaseInfoByGameIdResponse() {
        result = new GetBaseInfoByGameIdResponse.Result();
    }

    @ModelRef
    public static class Result {
        /**
         * Null when the call returned no game; GameResponseMapper then yields null.
         */
        public ResponseData data;
        public NGState state;
    }


    @ModelRef
    public static class ResponseData implements Parcelable {
        public java.lang.String description;
        public java.lang.String gameOriginName;
        public java.lang.String gameZoneImg;
        public ResponseDataGamecategory gameCategory;
        public java.lang.String pinyinFirstLetter;
        public java.lang.String pinyinFull;
        public java.lang.String gameName;
        public int gameId;
        public java.lang.String gameIcon;

        public static final Creator<ResponseData> CREATOR = new ResponseDataCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseData() {
        }

        /**
         * Fields are read in the exact order writeToParcel writes them, which differs from
         * declaration order; a new field must go at the same position in both methods.
         */
        ResponseData(Parcel in) {
            description = in.readString();
            // The nested category is read with its own class loader, pairing with writeParcelable
            // below; a null category comes back as null.
            gameCategory = in.readParcelable(ResponseDataGamecategory.class.getClassLoader());
            gameIcon = in.readString();
            gameId = in.readInt();
            gameName = in.readString();
            gameOriginName = in.readString();
            gameZoneImg = in.readString();
            pinyinFirstLetter = in.readString();
            pinyinFull = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeParcelable(gameCategory, flags);
            dest.writeString(gameIcon);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            dest.writeString(gameOriginName);
            dest.writeString(gameZoneImg);
            dest.writeString(pinyinFirstLetter);
            dest.writeString(pinyinFull);
        }
    }


    @ModelRef
    public static class ResponseDataGamecategory implements Parcelable {
        public int cateId;
        public java.lang.String cateName;

        public static final Creator<ResponseDataGamecategory> CREATOR = new ResponseDataGamecategoryCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public ResponseDataGamecategory() {
        }

        /**
         * cateId then cateName, matching writeToParcel.
         */
        ResponseDataGamecategory(Parcel in) {
            cateId = in.readInt();
            cateName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cateId);
            dest.writeString(cateName);
        }
    }

}
