/*
 * Carries a share target across Android Parcels. The four-argument constructor describes custom
 * content and fixes platformType to "custom". The one-argument constructor sets only the platform
 * type and leaves the content fields null.
 */
package com.ct.rantu.business.modules.account.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享平台
 */
public class SharePlatform implements Parcelable {
    public String title;
    public String link;
    public String imageUrl;
    public String content;
    public String platformType;

    public SharePlatform(String title, String link, String imageUrl, String content) {
        this.title = title;
        this.link = link;
        this.imageUrl = imageUrl;
        this.content = content;
        this.platformType = "custom";
    }

    public SharePlatform(String platformType) {
        this.platformType = platformType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five strings in the same order the Parcel constructor reads them, so both
        // must change together.
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.imageUrl);
        dest.writeString(this.content);
        dest.writeString(this.platformType);
    }

    /**
     * Android looks this field up by name to unparcel; SharePlatformCreator calls the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SharePlatform> CREATOR = new SharePlatformCreator();

    /**
     * Reads title, link, imageUrl, content and platformType in write order; null strings
     * round-trip as null.
     */
    protected SharePlatform(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.imageUrl = in.readString();
        this.content = in.readString();
        this.platformType = in.readString();
    }
}
