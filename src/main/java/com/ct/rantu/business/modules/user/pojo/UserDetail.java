/*
 * Combines a user's UserSummary with the Equipment they own, converts the server model
 * UserDetailInfo into that shape, and parcels it for Android. The parcel holds the summary, then
 * an equipment count with the array following only when the count is above zero, then
 * lastUpdateTime. UserDetailCreator rebuilds it. fill copies another detail into this one in
 * place. Equality covers only the summary and the equipment collection.
 */
package com.ct.rantu.business.modules.user.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.elravo.model.user.UserDetailInfo;
import com.elravo.model.user.UserEquipmentInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@Keep
public final class UserDetail implements Parcelable {
    public static final Parcelable.Creator<UserDetail> CREATOR = new UserDetailCreator();
    /**
     * This is null on a fresh object or after unparcelling a count of 0. fill and
     * fromResponseUserDto store an unmodifiable list here.
     */
    private Collection<Equipment> equipments;
    private long lastUpdateTime = 0;
    private UserSummary summary;

    protected UserDetail(Parcel parcel) {
        this.summary = (UserSummary) parcel.readParcelable(UserSummary.class.getClassLoader());
        // The count from writeToParcel acts as a presence flag. With 0 nothing more is read here,
        // and equipments stays null.
        if (parcel.readInt() > 0) {
            Parcelable[] parcels = parcel.readParcelableArray(Equipment.class.getClassLoader());
            // A positive count with a null or empty array still gives an empty list, not null.
            if (parcels == null || parcels.length == 0) {
                this.equipments = Collections.emptyList();
            } else {
                List<Equipment> equipments = new ArrayList(parcels.length);
                for (Parcelable p : parcels) {
                    equipments.add((Equipment) p);
                }
                // Wrapped so that callers of getEquipments cannot change the unparcelled list.
                this.equipments = Collections.unmodifiableList(equipments);
            }
        }
        this.lastUpdateTime = parcel.readLong();
    }

    public UserDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.summary, flags);
        // A null collection is written as count 0, and the reader turns that back into null.
        int count = this.equipments != null ? this.equipments.size() : 0;
        dest.writeInt(count);
        if (count > 0) {
            Parcelable[] parcels = new Parcelable[count];
            // writeParcelableArray records the array length itself, so the reader needs the count
            // only to know an array follows.
            dest.writeParcelableArray((Parcelable[]) this.equipments.toArray(parcels), flags);
        }
        dest.writeLong(this.lastUpdateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getUid() {
        // A missing summary gives uid 0.
        return this.summary != null ? this.summary.getUid() : 0;
    }

    public final UserSummary getSummary() {
        return this.summary;
    }

    public final void setSummary(UserSummary summary) {
        this.summary = summary;
    }

    public final Collection<Equipment> getEquipments() {
        // Returns the stored collection itself, which may be null, unmodifiable, or whatever
        // setEquipments received.
        return this.equipments;
    }

    public void setEquipments(Collection<Equipment> equipments) {
        this.equipments = equipments;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Copies template into this object in place; template must be non-null unless it is this
     * object, and lastUpdateTime is not copied. If this has no summary, it adopts template's
     * summary object, so both details share one UserSummary. Otherwise the existing summary is
     * overwritten field by field. A null template list becomes an empty list; any other list is
     * copied into a new ArrayList, so later changes to the template's collection do not show here.
     */
    public void fill(UserDetail template) {
        if (this != template) {
            if (this.summary != null) {
                this.summary.fill(template.summary);
            } else {
                this.summary = template.summary;
            }
            if (template.equipments == null) {
                this.equipments = Collections.emptyList();
            } else {
                this.equipments = Collections.unmodifiableList(new ArrayList(template.equipments));
            }
        }
    }

    /**
     * Returns null for a null dto. Otherwise it expects dto.summary to be non-null.
     */
    public static UserDetail fromResponseUserDto(UserDetailInfo dto) {
        if (dto == null) {
            return null;
        }
        UserDetail userDetail = new UserDetail();
        com.elravo.model.user.UserSummary dtoSummary = dto.summary;
        UserSummary summary = new UserSummary();
        summary.setUid(dtoSummary.ucid);
        summary.setAvatarUrl(dtoSummary.avatar);
        summary.setGender(dtoSummary.gender);
        summary.setNickname(dtoSummary.nickName);
        summary.setRtId(String.valueOf(dtoSummary.rtid));
        userDetail.setSummary(summary);
        List<UserEquipmentInfo> dtoEquipments = dto.equipments;
        List<Equipment> equipments = new ArrayList();
        if (dtoEquipments != null) {
            for (UserEquipmentInfo equipmentDto : dtoEquipments) {
                // Null entries in the server list are skipped, so the result can be shorter than
                // dto.equipments.
                if (equipmentDto != null) {
                    equipments.add(fromResponseEquipmentDto(equipmentDto));
                }
            }
        }
        // A missing server list gives an empty unmodifiable list, never null.
        userDetail.setEquipments(Collections.unmodifiableList(equipments));
        return userDetail;
    }

    /**
     * Copies every field except the dressed flag, which stays at its default of false.
     */
    private static Equipment fromResponseEquipmentDto(UserEquipmentInfo dto) {
        Equipment equipment = new Equipment();
        equipment.setId(dto.id);
        equipment.setType(dto.type);
        equipment.setDescription(dto.description);
        equipment.setName(dto.name);
        equipment.setStyleType(dto.styleType);
        equipment.setStyleImageUrl(dto.styleImgUrl);
        equipment.setObtainTime(dto.obtainTime);
        return equipment;
    }

    /**
     * lastUpdateTime is not part of equality.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserDetail that = (UserDetail) o;
        if (this.summary != null) {
            if (!this.summary.equals(that.summary)) {
                return false;
            }
        } else if (that.summary != null) {
            return false;
        }
        // Delegates to the collection's own equals. For lists this compares elements in order
        // using Equipment.equals.
        if (this.equipments != null) {
            equal = this.equipments.equals(that.equipments);
        } else if (that.equipments != null) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int result = this.summary != null ? this.summary.hashCode() : 0;
        // Result is 31 times the summary hash plus the equipment hash, with 0 for each null,
        // covering the same two fields equals compares.
        int i = result * 31;
        if (this.equipments != null) {
            hashCode = this.equipments.hashCode();
        } else {
            hashCode = 0;
        }
        return i + hashCode;
    }

    @Override
    public String toString() {
        // Only the summary is printed; equipments are left out.
        return "UserDetail{summary=" + this.summary + '}';
    }
}
