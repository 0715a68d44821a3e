/*
 * Builds the body of the played-games report call: a Data holding a list of RequestPlayedgames
 * entries, each a game id and a played time. Both Data and the entry type are Parcelable. Data
 * writes its list with writeTypedList, and each entry writes its id and then its time. toString
 * joins the endpoint path with the data's text form.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ReportRequest extends NGRequest<ReportRequest.Data> {

    @ModelRef
    public static class Data implements Parcelable {

        /**
         * Creator that rebuilds Data from a Parcel through the package-private constructor.
         */
        public static final Creator<Data> CREATOR = new ReportRequestDataCreator();

        /**
         * Starts empty so the Parcel constructor can append into it, and an untouched Data reports
         * an empty list rather than null.
         */
        public List<RequestPlayedgames> playedGames = new ArrayList<>();

        @Override
        public String toString() {
            String empty = "";
            // The list is turned into text by NGRequest.aryToStr, so that helper decides the
            // format.
            empty += NGRequest.aryToStr(playedGames);
            return empty;
        }

        public Data() {
        }

        Data(Parcel parcel) {
            // the list is written with writeTypedList, so it is read back as a typed list
            parcel.readTypedList(playedGames, RequestPlayedgames.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(playedGames);
        }
    }

    @ModelRef
    public static class RequestPlayedgames implements Parcelable {

        public static final Creator<RequestPlayedgames> CREATOR = new RequestPlayedgamesCreator();

        public Integer gameId;

        public Long playedTime;

        @Override
        public String toString() {
            // Joins the two values with no separator: gameId 42 and playedTime 1000 give "421000",
            // and unset fields give "nullnull".
            String empty = "";
            empty += gameId;
            empty += playedTime;
            return empty;
        }

        public RequestPlayedgames() {
        }

        /**
         * Reads the int and then the long, the same order writeToParcel uses.
         */
        RequestPlayedgames(Parcel parcel) {
            gameId = parcel.readInt();
            playedTime = parcel.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both boxed fields must be set before parceling, since writeInt and writeLong take
         * primitives and the values are unboxed here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            //noinspection ConstantConditions
            dest.writeInt(gameId);
            //noinspection ConstantConditions
            dest.writeLong(playedTime);
        }
    }

    public ReportRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        String url = "/api/noah_game_biz.played.game.report?ver=1.0.0";
        // This path is the same string used on GameService.report, so the two must change
        // together.
        return url + data.toString();
    }
}
