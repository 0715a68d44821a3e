/*
 * Builds the body of the played-games delete call: a Parcelable Data carrying one gameId. The
 * DeleteRequest constructor creates Data, so data is set from the start, and toString appends the
 * id to the endpoint path.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class DeleteRequest extends NGRequest<DeleteRequest.Data> {

    @ModelRef
    public static class Data implements Parcelable {

        public static final Creator<Data> CREATOR = new DeleteRequestDataCreator();

        public Integer gameId;

        @Override
        public String toString() {
            String empty = "";
            empty += gameId;
            return empty;
        }

        public Data() {
        }

        /**
         * Reads the single int that writeToParcel wrote.
         */
        Data(Parcel parcel) {
            gameId = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * gameId must be non-null here, because writeInt takes an int and the Integer is unboxed.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            //noinspection ConstantConditions
            dest.writeInt(gameId);
        }
    }

    public DeleteRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // This is the same path as GameService.delete; gameId 42 gives
        // "/api/noah_game_biz.played.game.delete?ver=1.0.042".
        String url = "/api/noah_game_biz.played.game.delete?ver=1.0.0";
        return url + data.toString();
    }
}
