/*
 * Request model for the gzone getBaseInfoByGameId call: a Data payload with a game id and
 * platform, which Android can parcel through RequestDataCreator.
 */
package com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class GetBaseInfoByGameIdRequest extends NGRequest<GetBaseInfoByGameIdRequest.Data> {
    public GetBaseInfoByGameIdRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        final String baseInfo = "/api/noah_game_biz.gzone.getBaseInfoByGameId?ver=1.0.1";
        // Returns the API path with its version followed by the payload's own toString.
        return baseInfo + data.toString();
    }


    @ModelRef
    public static class Data implements Parcelable {
        public static final Parcelable.Creator<GetBaseInfoByGameIdRequest.Data> CREATOR = new RequestDataCreator();
        public java.lang.Integer gameId;
        public java.lang.Integer platform;

        @Override
        public String toString() {
            // gameId and platform are joined with no separator, so values 12 and 3 give "123".
            return
                    "" + gameId +
                            platform
                    ;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Data() {
        }

        /**
         * Reads the two ints in the order writeToParcel wrote them, gameId then platform; both
         * orders must change together.
         */
        Data(Parcel in) {
            gameId = in.readInt();
            platform = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gameId);
            dest.writeInt(platform);
        }
    }


}
