/*
 * Holds one wearable profile item (type, style, name, description, image, obtain time, dressed
 * flag) and moves it across Android Parcels. The parcel constructor and writeToParcel must handle
 * the same fields in the same order. EquipmentCreator, set up in the static block, is the CREATOR
 * Android uses to rebuild instances.
 */
package com.ct.rantu.business.modules.user.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public final class Equipment implements Parcelable {
    /**
     * Assigned in the static initializer; Android finds this public static field by name when
     * unparcelling.
     */
    public static final Creator<Equipment> CREATOR;
    public static final String EQUIPMENT_ID_KEY_JYS = "JYS";
    /**
     * Dressed state as written into a parcel: 1 for dressed, 0 for not dressed.
     */
    public static final int STATUS_DRESSED = 1;
    public static final int STATUS_UNDRESS = 0;
    /**
     * Values meant for styleType; setStyleType stores any int without checking it.
     */
    public static final int STYLE_PICTURE = 1;
    public static final int STYLE_PICTURE_TEXT = 2;
    public static final int STYLE_TEXT = 3;
    /**
     * Values meant for type; setType accepts any int unchecked.
     */
    public static final int TYPE_AVATAR_FRAME = 2;
    public static final int TYPE_HAT = 5;
    public static final int TYPE_NAMEPLATE = 1;
    public static final int TYPE_SUBTITLE = 4;
    public static final int TYPE_TITLE = 3;
    private long id;
    private boolean isDress;
    private String description;
    private String name;
    private long obtainTime;
    private String styleImageUrl;
    private int styleType;
    private int type;

    /**
     * Empty annotation with no retention or target declared; nothing in this class applies it.
     */
    public @interface DressStatus {
    }

    static {
        CREATOR = new EquipmentCreator();
    }

    public Equipment() {
    }

    /**
     * Reads id, type, name, description, styleType, styleImageUrl, obtainTime and the dressed flag
     * in writeToParcel's exact order. Changing the order on one side only would shift every later
     * field.
     */
    protected Equipment(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.styleType = in.readInt();
        this.styleImageUrl = in.readString();
        this.obtainTime = in.readLong();
        // Only the value 1 means dressed; 0 or any other int reads as not dressed.
        this.isDress = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.styleType);
        dest.writeString(this.styleImageUrl);
        dest.writeLong(this.obtainTime);
        // The boolean goes out as STATUS_DRESSED or STATUS_UNDRESS, matching the == 1 test in the
        // parcel constructor.
        dest.writeInt(this.isDress ? STATUS_DRESSED : STATUS_UNDRESS);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStyleImageUrl() {
        return this.styleImageUrl;
    }

    public void setStyleImageUrl(String styleImageUrl) {
        this.styleImageUrl = styleImageUrl;
    }

    public int getStyleType() {
        return this.styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public long getObtainTime() {
        return this.obtainTime;
    }

    public void setObtainTime(long obtainTime) {
        this.obtainTime = obtainTime;
    }

    public boolean isDress() {
        return this.isDress;
    }

    public void setDress(boolean dress) {
        this.isDress = dress;
    }

    @Override
    public boolean equals(Object o) {
        // Holds only the outcome of the final styleImageUrl comparison; earlier mismatches return
        // false directly.
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Equipment equipment = (Equipment) o;
        // obtainTime and the dressed flag are not compared. Two items that differ only in those
        // fields are equal.
        if (this.id != equipment.id) {
            return false;
        }
        if (this.type != equipment.type) {
            return false;
        }
        if (this.styleType != equipment.styleType) {
            return false;
        }
        if (this.name != null) {
            if (!this.name.equals(equipment.name)) {
                return false;
            }
        } else if (equipment.name != null) {
            return false;
        }
        if (this.description != null) {
            if (!this.description.equals(equipment.description)) {
                return false;
            }
        } else if (equipment.description != null) {
            return false;
        }
        if (this.styleImageUrl != null) {
            equal = this.styleImageUrl.equals(equipment.styleImageUrl);
        } else if (equipment.styleImageUrl != null) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int hashCode;
        // Folds the 64-bit id into an int by XORing its two halves. A null string adds 0. The
        // hashed fields must stay in step with equals.
        int result = (((int) (this.id ^ (this.id >>> 32))) * 31) + this.type;
        if (this.name != null) {
            hashCode = this.name.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result * 31) + hashCode;
        if (this.description != null) {
            hashCode = this.description.hashCode();
        } else {
            hashCode = 0;
        }
        // The last terms mix in styleImageUrl and then styleType. obtainTime and the dressed flag
        // stay out, just as equals leaves them out.
        return ((((result * 31) + hashCode) * 31) + (this.styleImageUrl != null ? this.styleImageUrl.hashCode() : 0)) * 31 + this.styleType;
    }
}
