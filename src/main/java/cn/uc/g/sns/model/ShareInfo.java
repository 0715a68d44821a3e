/*
 * Carries sharing data (a type code, image URL, link, text and title) across Android component or
 * process boundaries by flattening it into a Parcel and rebuilding it through CREATOR.
 */
package cn.uc.g.sns.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.maso.base.TypeKeepRef;

@TypeKeepRef
public class ShareInfo implements Parcelable {

    public int shareType;

    public String shareImageUrl;

    public String shareUrl;

    public String shareContent;

    public String shareTitle;

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }

        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in exactly
        // the same order, so adding or moving a field means changing both places together.
        dest.writeInt(shareType);
        dest.writeString(shareImageUrl);
        dest.writeString(shareUrl);
        dest
                .writeString(shareContent);
        dest.writeString(shareTitle);
    }

    ShareInfo(Parcel source) {
        shareType = source.readInt();
        shareImageUrl = source.readString();
        shareUrl = source.readString();
        shareContent = source.readString();
        shareTitle = source.readString();
    }

    public ShareInfo() {
    }
}
