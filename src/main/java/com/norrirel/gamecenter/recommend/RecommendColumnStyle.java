/*
 * Holds a column's style: two string ids, a list of reason templates and a list of icon URLs,
 * serialized through a Parcel with reads mirroring writes.
 */
package com.norrirel.gamecenter.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

import java.util.ArrayList;
import java.util.List;

@TypeKeepRef
public class RecommendColumnStyle implements Parcelable {

    public String crId;

    public List<RecommendColumnReasonTemplate> reasonTemplate = new ArrayList<RecommendColumnReasonTemplate>();

    public List<String> iconUrls = new ArrayList<String>();

    public String csId;

    public static final Parcelable.Creator<RecommendColumnStyle> CREATOR = new RecommendColumnStyleCreator();

    public RecommendColumnStyle() {}

    RecommendColumnStyle(Parcel in) {
        // Fills the list the field initializer created before this constructor body runs.
        in.readTypedList(reasonTemplate, RecommendColumnReasonTemplate.CREATOR);
        crId = in.readString();
        // readList puts the strings that writeList stored into the pre-created list, so iconUrls
        // must not be null when this runs.
        in.readList(iconUrls, String.class.getClassLoader());
        csId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed template list goes first, so the Parcel constructor must start with it too.
        dest.writeTypedList(reasonTemplate);
        dest.writeString(crId);
        dest.writeList(iconUrls);
        dest.writeString(csId);
    }
}
