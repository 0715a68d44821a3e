/*
 * Adapts a UserDetail to UserEntry. Id, name and avatar come from its summary. The equipment
 * values come from the main equipment found by UserProfileUtil.findMainEquipment, which each
 * equipment getter looks up again.
 */
package com.ct.rantu.business.modules.comment;

import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.util.UserProfileUtil;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;

public final class UserEntryImpl implements UserEntry {

    /**
     * Must be non-null, since every getter dereferences it.
     */
    public UserDetail userDetail;

    public UserEntryImpl(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    @Override
    public long getId() {
        // Reads through getSummary, so a UserDetail without a summary would fail here.
        return userDetail.getSummary().getUid();
    }

    @Override
    public String getName() {
        return userDetail.getSummary().getNickname();
    }

    @Override
    public String getAvatar() {
        return userDetail.getSummary().getAvatarUrl();
    }

    @Override
    public long getEquipmentId() {
        Equipment equipment = UserProfileUtil.findMainEquipment(userDetail);
        // Without main equipment the id is 0, and the name and icon getters return null.
        return equipment != null ? equipment.getId() : 0;
    }

    @Override
    public String getEquipmentName() {
        Equipment equipment = UserProfileUtil.findMainEquipment(userDetail);
        return equipment != null ? equipment.getName() : null;
    }

    @Override
    public String getEquipmentIcon() {
        Equipment equipment = UserProfileUtil.findMainEquipment(userDetail);
        return equipment != null ? equipment.getStyleImageUrl() : null;
    }
}
