/*
 * Carries the fields of one statistics event for a download, so it can be passed between Android
 * components as a Parcelable. Every field starts as an empty string. The public constructor fills
 * all of them except extra. The parcel constructor and writeToParcel copy all seven strings in one
 * fixed order.
 */
package com.ct.rantu.business.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadStatData implements Parcelable {
    public String eventType = "";
    /**
     * 事件分类
     */
    public String eventCategory = "";
    /**
     * 事件动作
     */
    public String eventAction = "";
    /**
     * 事件标签
     */
    public String eventLabel = "";
    /**
     * 事件值
     */
    public String eventValue = "";
    public String extra = "";
    /**
     * 事件来源
     */
    public String eventSource = "";

    /**
     * Leaves extra at its empty default. Arguments are stored as given, so a null argument stays
     * null instead of falling back to the empty string.
     */
    public DownloadStatData(String eventType, String eventCategory, String eventAction, String eventLabel, String eventValue, String eventSource) {
        this.eventType = eventType;
        this.eventCategory = eventCategory;
        this.eventAction = eventAction;
        this.eventLabel = eventLabel;
        this.eventValue = eventValue;
        this.eventSource = eventSource;
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them. Reordering either
     * side shifts every later field into the wrong slot.
     */
    protected DownloadStatData(Parcel in) {
        eventType = in.readString();
        eventCategory = in.readString();
        eventAction = in.readString();
        eventLabel = in.readString();
        eventValue = in.readString();
        extra = in.readString();
        eventSource = in.readString();
    }

    public static final Creator<DownloadStatData> CREATOR = new DownloadStatDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventType);
        dest.writeString(eventCategory);
        dest.writeString(eventAction);
        dest.writeString(eventLabel);
        dest.writeString(eventValue);
        dest.writeString(extra);
        dest.writeString(eventSource);
    }

}
