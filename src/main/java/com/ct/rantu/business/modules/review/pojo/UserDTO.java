/*
 * Holds a user's summary and equipment list and writes them into an Android Parcel, and the
 * protected Parcel constructor rebuilds an instance from that data.
 */
package com.ct.rantu.business.modules.review.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.elravo.model.user.UserEquipmentInfo;
import com.elravo.model.user.UserSummary;

import java.util.List;

/**
 * 用户信息
 *
 */
public class UserDTO implements Parcelable {

    public UserSummary summary;
    public List<UserEquipmentInfo> equipments;

    public UserDTO() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (summary, then the typed list),
     * so reordering either side misaligns the stream.
     */
    protected UserDTO(Parcel in) {
        this.summary = in.readParcelable(UserSummary.class.getClassLoader());
        this.equipments = in.createTypedArrayList(UserEquipmentInfo.CREATOR);
    }

    public static final Creator<UserDTO> CREATOR = new UserDTOCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.summary, flags);
        dest.writeTypedList(this.equipments);
    }
}
