package com.ct.rantu.business.widget.apollo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video to play: its id (for the video_play log) and its page URL, which the player resolves
 * through the VPS parse service. Passed in lists ("video_urls") between pages.
 */
public class VideoData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VideoDataCreator();

    public long videoId;
    public String videoUrl;

    public VideoData(long videoId, String videoUrl) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
    }

    VideoData(Parcel parcel) {
        this.videoId = parcel.readLong();
        this.videoUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(videoId);
        dest.writeString(videoUrl);
    }
}
