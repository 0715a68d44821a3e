/*
 * Response model for the game-collect list call. Result wraps a ResponseData whose list pairs each
 * game's base info with its review summary, and the base info nests a category. Every nested data
 * class is Parcelable, and each writes its fields in a fixed order that its package-private Parcel
 * constructor reads back in the same order. A field added to one side therefore needs the same
 * change on the other, at the same position.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;
import cn.brivovia.maso.base.model.page.index.IndexPageResponse;

import java.util.ArrayList;
import java.util.List;

/**
* list
* /api/noah_game_biz.collect.game.list
* 网络响应类
*/
@ModelRef
public class ListResponse extends NGResponse<ListResponse.Result>{
    public ListResponse(){
        super();
        // Only result is created here; its data stays null until the reply fills it.
        result = new Result();
    }

    //Result类
    @ModelRef
    public static class Result {
        public boolean success;
        public ResponseData data;
        public NGState state;
    }

    //ResponseData类
    @ModelRef
    public static class ResponseData extends IndexPageResponse implements Parcelable {
        /**
         * Created up front because the Parcel constructor reads entries into this existing list.
         */
        public List<ResponseDataResult> result = new ArrayList<ResponseDataResult>();

        public ResponseData(){
            super();
        }

        public int describeContents(){
           return 0;
        }

        /**
         * Only the entry list is written. Fields inherited from IndexPageResponse are not, so a
         * copy rebuilt from a parcel carries just the list.
         */
        public void writeToParcel(Parcel dest,int flags){
            dest.writeTypedList(result);
        }

        ResponseData(Parcel source){
            source.readTypedList(result,ResponseDataResult.CREATOR);
        }

        /**
         * Parcelable needs a static CREATOR. createFromParcel calls the Parcel constructor, and
         * newArray returns an array of nulls.
         */
        public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>(){
        @Override
        public ResponseData createFromParcel(Parcel source) {
        return new ResponseData(source);
        }
        @Override
        public ResponseData[] newArray(int size) {
        return new ResponseData[size];
        }
        };
    }

    //ResponseDataResult类
    @ModelRef
    public static class ResponseDataResult implements Parcelable{
        /**
         * The summary is declared first, but base info is parceled first; the write and the Parcel
         * constructor share that order.
         */
        public ResponseDataResultReviewsummary reviewSummary;
        public ResponseDataResultGamebaseinfo gameBaseInfo;

        public ResponseDataResult(){
        }

        public int describeContents(){
           return 0;
        }

        public void writeToParcel(Parcel dest,int flags){
            // writeParcelable records a null marker for a null part, so readParcelable gives null
            // back for a missing base info or summary.
            dest.writeParcelable(gameBaseInfo,flags);
            dest.writeParcelable(reviewSummary,flags);
        }

        ResponseDataResult(Parcel source){
            // The nested class's own loader is passed so readParcelable can find its CREATOR.
            gameBaseInfo = (ResponseDataResultGamebaseinfo)source.readParcelable(ResponseDataResultGamebaseinfo.class.getClassLoader());
            reviewSummary = (ResponseDataResultReviewsummary)source.readParcelable(ResponseDataResultReviewsummary.class.getClassLoader());
        }

        public static final Creator<ResponseDataResult> CREATOR = new Creator<ResponseDataResult>(){
        @Override
        public ResponseDataResult createFromParcel(Parcel source) {
        return new ResponseDataResult(source);
        }
        @Override
        public ResponseDataResult[] newArray(int size) {
        return new ResponseDataResult[size];
        }
        };
    }

    //ResponseDataResultGamebaseinfo类
    @ModelRef
    public static class ResponseDataResultGamebaseinfo implements Parcelable{
        public ResponseDataResultGamebaseinfoGamecategory gameCategory;
        public String gameOriginName;
        public int gameId;
        public String gameIcon;
        public String description;
        public int gameType;
        public String pinyinFirstLetter;
        public String gameName;
        public String pinyinFull;

        public ResponseDataResultGamebaseinfo(){
        }

        public int describeContents(){
           return 0;
        }

        /**
         * The order here is description, category, icon, id, name, origin name, type, then the two
         * pinyin strings. The Parcel constructor must read the same sequence, so a new field goes
         * into both at the same place.
         */
        public void writeToParcel(Parcel dest,int flags){
        dest.writeString(description);
            // The category is nested as its own Parcelable and may be null.
            dest.writeParcelable(gameCategory,flags);
            dest.writeString(gameIcon);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            dest.writeString(gameOriginName);
            dest.writeInt(gameType);
            dest.writeString(pinyinFirstLetter);
        dest.writeString(pinyinFull);
        }

        ResponseDataResultGamebaseinfo(Parcel source){
        description = source.readString();
            gameCategory = (ResponseDataResultGamebaseinfoGamecategory)source.readParcelable(ResponseDataResultGamebaseinfoGamecategory.class.getClassLoader());
            gameIcon = source.readString();
            gameId = source.readInt();
            gameName = source.readString();
            gameOriginName = source.readString();
            gameType = source.readInt();
            pinyinFirstLetter = source.readString();
        pinyinFull = source.readString();
        }

        public static final Creator<ResponseDataResultGamebaseinfo> CREATOR = new Creator<ResponseDataResultGamebaseinfo>(){
        @Override
        public ResponseDataResultGamebaseinfo createFromParcel(Parcel source) {
        return new ResponseDataResultGamebaseinfo(source);
        }
        @Override
        public ResponseDataResultGamebaseinfo[] newArray(int size) {
        return new ResponseDataResultGamebaseinfo[size];
        }
        };
    }

    //ResponseDataResultGamebaseinfoGamecategory类
    @ModelRef
    public static class ResponseDataResultGamebaseinfoGamecategory implements Parcelable{
        public int cateId;
        public String cateName;

        public ResponseDataResultGamebaseinfoGamecategory(){
        }

        public int describeContents(){
           return 0;
        }

        public void writeToParcel(Parcel dest,int flags){
            // Id then name, matching the read order in the constructor below.
            dest.writeInt(cateId);
            dest.writeString(cateName);
        }

        ResponseDataResultGamebaseinfoGamecategory(Parcel source){
            cateId = source.readInt();
            cateName = source.readString();
        }

        public static final Creator<ResponseDataResultGamebaseinfoGamecategory> CREATOR = new Creator<ResponseDataResultGamebaseinfoGamecategory>(){
        @Override
        public ResponseDataResultGamebaseinfoGamecategory createFromParcel(Parcel source) {
        return new ResponseDataResultGamebaseinfoGamecategory(source);
        }
        @Override
        public ResponseDataResultGamebaseinfoGamecategory[] newArray(int size) {
        return new ResponseDataResultGamebaseinfoGamecategory[size];
        }
        };
    }

    //ResponseDataResultReviewsummary类
    @ModelRef
    public static class ResponseDataResultReviewsummary implements Parcelable{
        public int replyCount;
        public int gameId;
        /**
         * The score is kept as text, unlike the int counts beside it.
         */
        public String totalScore;
        public int reviewCount;

        public ResponseDataResultReviewsummary(){
        }

        public int describeContents(){
           return 0;
        }

        public void writeToParcel(Parcel dest,int flags){
            // Written as id, reply count, review count, then score, which differs from the
            // declaration order. The constructor below reads the same sequence.
            dest.writeInt(gameId);
            dest.writeInt(replyCount);
            dest.writeInt(reviewCount);
        dest.writeString(totalScore);
        }

        ResponseDataResultReviewsummary(Parcel source){
            gameId = source.readInt();
            replyCount = source.readInt();
            reviewCount = source.readInt();
        totalScore = source.readString();
        }

        public static final Creator<ResponseDataResultReviewsummary> CREATOR = new Creator<ResponseDataResultReviewsummary>(){
        @Override
        public ResponseDataResultReviewsummary createFromParcel(Parcel source) {
        return new ResponseDataResultReviewsummary(source);
        }
        @Override
        public ResponseDataResultReviewsummary[] newArray(int size) {
        return new ResponseDataResultReviewsummary[size];
        }
        };
    }

}
