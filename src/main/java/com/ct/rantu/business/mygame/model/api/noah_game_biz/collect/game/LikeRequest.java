/*
 * Request model for the game-collect like call, whose Data body holds a list of entries, each
 * pairing a game id with a collect status. toString gives the endpoint path and version followed
 * by Data's text. The body types are Parcelable, and each writes its fields in the order its
 * Parcel constructor reads them.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

/**
* like
* /api/noah_game_biz.collect.game.like
* 网络请求类
*/
@ModelRef
public class LikeRequest extends NGRequest<LikeRequest.Data>{
    public LikeRequest(){
        super();
    // Data is created here, so callers can add entries to gameCollectReqs right away.
    data = new Data();
    }

    @Override
    public String toString(){
        return "/api/noah_game_biz.collect.game.like"+"?ver=1.0.0" +data.toString();
    }

    //RequestData类
    @ModelRef
    public static class Data implements Parcelable{
        public List<RequestGamecollectreqs> gameCollectReqs = new ArrayList<RequestGamecollectreqs>();

        public Data(){
            super();
        }

        public String toString(){
            return ""+aryToStr(gameCollectReqs);
        }

        public int describeContents(){
           return 0;
        }

        public void writeToParcel(Parcel dest,int flags){
            // Written as a typed list. The Parcel constructor below reads it back into the
            // already-created list using the entry CREATOR.
            dest.writeTypedList(gameCollectReqs);
        }

        Data(Parcel source){
            source.readTypedList(gameCollectReqs,RequestGamecollectreqs.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>(){
        @Override
        public Data createFromParcel(Parcel source) {
        return new Data(source);
        }
        @Override
        public Data[] newArray(int size) {
        return new Data[size];
        }
        };
    }

    //RequestGamecollectreqs类
    @ModelRef
    public static class RequestGamecollectreqs implements Parcelable{
        public String collectStatus;
        public Integer gameId;

        public String toString(){
            // Id and status are joined with no separator, e.g. id 12 and status "a" give "12a";
            // unset fields appear as "null".
            return gameId+collectStatus;
        }

        public RequestGamecollectreqs(){
        }

        public int describeContents(){
           return 0;
        }

        public void writeToParcel(Parcel dest,int flags){
            // gameId is an Integer unboxed by writeInt, so it must be set before parceling. The
            // int-then-string order must match the constructor below.
            dest.writeInt(gameId);
            dest.writeString(collectStatus);
        }

        RequestGamecollectreqs(Parcel source){
            gameId = source.readInt();
            collectStatus = source.readString();
        }

        public static final Creator<RequestGamecollectreqs> CREATOR = new Creator<RequestGamecollectreqs>(){
        @Override
        public RequestGamecollectreqs createFromParcel(Parcel source) {
        return new RequestGamecollectreqs(source);
        }
        @Override
        public RequestGamecollectreqs[] newArray(int size) {
        return new RequestGamecollectreqs[size];
        }
        };
    }
}
