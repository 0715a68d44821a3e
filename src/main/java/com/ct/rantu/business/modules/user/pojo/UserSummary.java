/*
 * Holds a user's basic identity (uid, text id rtId, nickname, avatar URL, gender) plus a
 * lastUpdateTime, and parcels it for Android through UserSummaryCreator. fill overwrites every
 * field from another instance. equals and hashCode leave lastUpdateTime out, so two objects that
 * differ only in that time still compare equal.
 */
package com.ct.rantu.business.modules.user.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public final class UserSummary implements Parcelable {
    public static final Parcelable.Creator<UserSummary> CREATOR = new UserSummaryCreator();
    /**
     * Default and privacy share the value 2, so a stored 2 cannot tell them apart.
     */
    public static final int GENDER_DEFAULT = 2;
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_PRIVACY = 2;
    private String avatarUrl;
    /**
     * Starts at 2, the shared default and privacy value, rather than Java's int default 0, which
     * would read as GENDER_FEMALE.
     */
    private int gender = 2;
    private long lastUpdateTime = 0;
    private String nickname;
    private String rtId;
    private long uid;

    /**
     * Reads uid, rtId, nickname, avatarUrl, gender and lastUpdateTime in the exact order
     * writeToParcel writes them.
     */
    protected UserSummary(Parcel parcel) {
        this.uid = parcel.readLong();
        this.rtId = parcel.readString();
        this.nickname = parcel.readString();
        this.avatarUrl = parcel.readString();
        this.gender = parcel.readInt();
        this.lastUpdateTime = parcel.readLong();
    }

    public UserSummary() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.rtId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.gender);
        dest.writeLong(this.lastUpdateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final String getRtId() {
        return this.rtId;
    }

    public final void setRtId(String rtId) {
        this.rtId = rtId;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Copies all six fields, lastUpdateTime included, from template. template must be non-null
     * unless it is this object.
     */
    public void fill(UserSummary template) {
        if (this != template) {
            this.uid = template.uid;
            this.rtId = template.rtId;
            this.nickname = template.nickname;
            this.avatarUrl = template.avatarUrl;
            this.gender = template.gender;
            this.lastUpdateTime = template.lastUpdateTime;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserSummary that = (UserSummary) o;
        if (this.uid != that.uid) {
            return false;
        }
        if (this.gender != that.gender) {
            return false;
        }
        if (this.rtId != null) {
            if (!this.rtId.equals(that.rtId)) {
                return false;
            }
        } else if (that.rtId != null) {
            return false;
        }
        if (this.nickname != null) {
            if (!this.nickname.equals(that.nickname)) {
                return false;
            }
        } else if (that.nickname != null) {
            return false;
        }
        // avatarUrl is the last field compared, so its result is returned directly.
        if (this.avatarUrl != null) {
            return this.avatarUrl.equals(that.avatarUrl);
        } else {
            if (that.avatarUrl != null) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        int hashCode;
        // XORs uid's two 32-bit halves into an int. Then rtId, nickname, avatarUrl and gender are
        // mixed in with multiplier 31, with 0 for a null string.
        int result = ((int) (this.uid ^ (this.uid >>> 32))) * 31;
        if (this.rtId != null) {
            hashCode = this.rtId.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 31;
        if (this.nickname != null) {
            hashCode = this.nickname.hashCode();
        } else {
            hashCode = 0;
        }
        return ((((result + hashCode) * 31) + (this.avatarUrl != null ? this.avatarUrl.hashCode() : 0)) * 31) + this.gender;
    }

    @Override
    public String toString() {
        // Only uid and nickname are printed.
        return "UserSummary{uid=" + this.uid + ", nickname='" + this.nickname + '\'' + '}';
    }
}
