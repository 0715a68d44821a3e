/*
 * Holds the data of one share, written to a Parcel or rebuilt from a Bundle. Each instance made by
 * the no-argument constructor takes the next value of a static counter as its seq, which
 * ShareRequest and ShareResultDispatcher use as the key linking a share message to its later
 * result. The parcel constructor and fromBundle keep the seq they read instead, so a copy names
 * the same request.
 */
package com.ct.rantu.business.share.pojo;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RtShareInfo implements Parcelable {

    /**
     * Only the no-argument constructor and fromBundle advance this counter; it starts at 0, so the
     * first instance gets seq 0.
     */
    private static volatile int seqCounter = 0;
    public int seq;
    public String title;
    public String summary;
    /**
     * 分享的目标地址
     */
    public String url;
    public Bitmap thumbnail;
    public Uri thumbnailUri;
    public String mediaMime;
    public Uri mediaUri;
    public boolean onlyMedia;
    public String statPage;
    public String statContent;

    public RtShareInfo() {
        seq = seqCounter++;
    }

    public static final Parcelable.Creator<RtShareInfo> CREATOR = new RtShareInfoCreator();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RtShareInfo shareInfo = (RtShareInfo) o;

        if (seq != shareInfo.seq) return false;
        if (title != null ? !title.equals(shareInfo.title) : shareInfo.title != null) return false;
        if (summary != null ? !summary.equals(shareInfo.summary) : shareInfo.summary != null) return false;
        if (url != null ? !url.equals(shareInfo.url) : shareInfo.url != null) return false;
        if (thumbnail != null ? !thumbnail.equals(shareInfo.thumbnail) : shareInfo.thumbnail != null) return false;
        if (thumbnailUri != null ? !thumbnailUri.equals(shareInfo.thumbnailUri) : shareInfo.thumbnailUri != null) return false;
        if (mediaMime != null ? !mediaMime.equals(shareInfo.mediaMime) : shareInfo.mediaMime != null) return false;
        if (mediaUri != null ? !mediaUri.equals(shareInfo.mediaUri) : shareInfo.mediaUri != null) return false;
        if (statPage != null ? !statPage.equals(shareInfo.statPage) : shareInfo.statPage != null) return false;
        if (statContent != null ? !statContent.equals(shareInfo.statContent) : shareInfo.statContent != null) return false;
        return onlyMedia == shareInfo.onlyMedia;

    }

    @Override
    public int hashCode() {
        int result = seq ^ (seq >>> 32);
        // Folds in each field that equals compares, in the same order.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
        result = 31 * result + (thumbnailUri != null ? thumbnailUri.hashCode() : 0);
        result = 31 * result + (mediaMime != null ? mediaMime.hashCode() : 0);
        result = 31 * result + (mediaUri != null ? mediaUri.hashCode() : 0);
        result = 31 * result + (statPage != null ? statPage.hashCode() : 0);
        result = 31 * result + (statContent != null ? statContent.hashCode() : 0);
        result = 31 * result + (onlyMedia ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RtShareInfo{" + "seq=" + seq + ", title='" + title + '\'' + ", url='" + url + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the parcel constructor exactly, since Parcel reads
        // values back by position; a new field must be added to both at the same place.
        dest.writeInt(this.seq);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.url);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeParcelable(this.thumbnailUri, flags);
        dest.writeString(this.mediaMime);
        dest.writeParcelable(this.mediaUri, flags);
        dest.writeString(this.statPage);
        dest.writeString(this.statContent);
        // onlyMedia is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(onlyMedia ? (byte) 1 : 0);
    }

    protected RtShareInfo(Parcel in) {
        // Reading seq from the parcel leaves the static counter untouched, so a parcelled copy
        // keeps the original request's key.
        this.seq = in.readInt();
        this.title = in.readString();
        this.summary = in.readString();
        this.url = in.readString();
        this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        this.thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        this.mediaMime = in.readString();
        this.mediaUri = in.readParcelable(Uri.class.getClassLoader());
        this.statPage = in.readString();
        this.statContent = in.readString();
        this.onlyMedia = in.readByte() != 0;
    }

    /**
     * Reads seq as an int first. If it is absent, negative, or a zero not stored as an int, a
     * string value is tried, and a new counter value is drawn only when there is no string.
     */
    public static RtShareInfo fromBundle(Bundle bundle) {
        RtShareInfo shareInfo = new RtShareInfo();
        // Worked cases: int 7 stays 7; int 0 stays 0; a string "12" makes getInt fall back to 0
        // and is then parsed to 12; an int -3 finds no string and draws a counter value.
        int seq = bundle.getInt("seq", 0);
        if (seq <= 0 && !(seq == 0 && bundle.get("seq") instanceof Integer)) {
            String sValue = bundle.getString("seq");
            if (sValue != null) {
                // An unparsable string such as "x" leaves seq at 0, since the exception is
                // swallowed.
                try {
                    seq = Integer.parseInt(sValue);
                } catch (NumberFormatException e) {
                }
            } else {
                seq = seqCounter++;
            }
        }
        shareInfo.seq = seq;
        shareInfo.title = bundle.getString("title");
        shareInfo.summary = bundle.getString("summary");
        shareInfo.mediaMime = bundle.getString("mediaMime");
        shareInfo.url = bundle.getString("url");
        shareInfo.statPage = bundle.getString("statPage");
        shareInfo.statContent = bundle.getString("statContent");
        // URIs arrive as strings and are parsed only when present; the thumbnail bitmap is never
        // read from a bundle, so it stays null.
        String sValue = bundle.getString("mediaUri");
        if (sValue != null) {
            shareInfo.mediaUri = Uri.parse(sValue);
        }
        sValue = bundle.getString("thumbnailUri");
        if (sValue != null) {
            shareInfo.thumbnailUri = Uri.parse(sValue);
        }
        // A missing "onlyMedia" key reads as false.
        shareInfo.onlyMedia = bundle.getBoolean("onlyMedia");
        return shareInfo;
    }

}
