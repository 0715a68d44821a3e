/*
 * Describes an initSummary call whose parameters are ucid, ast, nickName, avatar, gender and
 * fromType. Data carries these values and round-trips through a Parcel via InitSummaryDataCreator.
 * toString appends the values to the call path.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class InitSummaryRequest extends NGRequest<InitSummaryRequest.Data> {

    public InitSummaryRequest() {
        // All six Data fields start null, so a caller fills in the ones to send.
        this.data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Long ucid;
        public String ast;
        // 昵称
        public String nickName;
        public String avatar;
        // 性别
        public Integer gender;
        public Integer fromType;

        @Override
        public String toString() {
            // Fields are concatenated with no separator. For example, ucid 3, ast "a", nickName
            // "n", avatar "v", gender 1 and fromType 2 give "3anv12", and any null field prints as
            // "null".
            return ""+ucid + ast + nickName + avatar + gender + fromType;
        }

        public Data() {}

        /**
         * Six fields are read in write order: ucid, ast, nickName, avatar, gender, fromType. An
         * unset ucid, gender or fromType reads back as null.
         */
        Data(Parcel in) {
            ucid = (Long) in.readValue(Long.class.getClassLoader());
            ast = in.readString();
            nickName = in.readString();
            avatar = in.readString();
            gender = (Integer) in.readValue(Integer.class.getClassLoader());
            fromType = (Integer) in.readValue(Integer.class.getClassLoader());

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue is used for the boxed Long and Integer fields so that a null survives the
            // round trip. writeString handles null Strings on its own.
            dest.writeValue(ucid);
            dest.writeString(ast);
            dest.writeString(nickName);
            dest.writeString(avatar);
            dest.writeValue(gender);
            dest.writeValue(fromType);

        }

        public static final Creator<Data> CREATOR = new InitSummaryDataCreator();
    }

    @Override
    public String toString() {
        return "/api/noah_user.base.profile.initSummary?ver=1.0.0" + data.toString( );
    }

}
