/*
 * Request body for the detail list of given game ids. Data holds the ids, writes them to a Parcel
 * with writeList and readList, and formats them with NGRequest.aryToStr.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListDetailRequest extends NGRequest<ListDetailRequest.Data> {

    /**
     * Data exists from construction, so ids can be added to data.gameIds without a null check.
     */
    public ListDetailRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        // Gives the same path and version as GameService.listDetail, followed by the formatted
        // ids.
        return "/api/noah_game_biz.collect.game.listDetail?ver=2.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        /**
         * 游戏Id列表
         */
        public List<Integer> gameIds = new ArrayList<>();

        public Data() {
        }

        @Override
        public String toString() {
            return "" + NGRequest.aryToStr(gameIds);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            // Each id is written as a boxed Integer with a type tag, which the readList call below
            // expects.
            out.writeList(this.gameIds);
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
            // readList fills the initialised list using Integer's class loader, matching what
            // writeList wrote; an empty list stays empty.
            in.readList(this.gameIds, Integer.class.getClassLoader());
        }

    }
}
