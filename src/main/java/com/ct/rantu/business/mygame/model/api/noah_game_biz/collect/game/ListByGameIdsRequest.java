/*
 * Request body asking for the collect status of given game ids. Data carries the id list, writes
 * it to a Parcel with writeList and renders it through NGRequest.aryToStr for toString.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListByGameIdsRequest extends NGRequest<ListByGameIdsRequest.Data> {

    /**
     * Pre-creating Data lets callers add ids to data.gameIds directly.
     */
    public ListByGameIdsRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        // Gives the same path as GameService.listByGameIds, followed by the formatted ids.
        return "/api/noah_game_biz.collect.game.listByGameIds?ver=1.0.0" + data.toString();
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
            // writeList stores each boxed Integer with its type tag, and readList below restores
            // them with Integer's class loader; an empty list comes back empty.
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
            in.readList(this.gameIds, Integer.class.getClassLoader());
        }

    }

}
