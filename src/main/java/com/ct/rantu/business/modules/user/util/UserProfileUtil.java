/*
 * Static helpers for user profile screens. Two overloads scan a user's equipment collection for
 * the first item of the title type: one takes the local model and one takes the network model. A
 * third helper picks a default avatar SVG by gender.
 */
package com.ct.rantu.business.modules.user.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.elravo.svg.SVGDrawable;
import cn.elravo.svg.SvgDrawables;

import com.ct.rantu.R;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.elravo.model.user.UserDetailInfo;
import com.elravo.model.user.UserEquipmentInfo;

import java.util.Collection;

/**
 * 用户信息相关工具类
 */
public final class UserProfileUtil {

    /**
     * 从用户装备列表中查找主装备
     */
    @Nullable
    public static Equipment findMainEquipment(@NonNull UserDetail userDetail) {
        Collection<Equipment> equipments = userDetail.getEquipments();
        if (equipments != null) {
            for (Equipment equipment : equipments) {
                // Returns the first title-type match in iteration order. A null collection, an
                // empty collection or no match yields null.
                if (equipment.getType() == Equipment.TYPE_TITLE) {
                    return equipment;
                }
            }
        }
        return null;
    }

    @Nullable
    public static UserEquipmentInfo findMainEquipment(@NonNull UserDetailInfo userDetail) {
        Collection<UserEquipmentInfo> equipments = userDetail.equipments;
        if (equipments != null) {
            for (UserEquipmentInfo equipment : equipments) {
                // Same scan over the network model, where a match is an item whose type is 3.
                if (equipment.type == 3) {
                    return equipment;
                }
            }
        }
        return null;
    }

    /**
     * 获取默认头像
     * @param gender 性别
     */
    public static Drawable getDefaultAvatar(int gender) {
        switch (gender) {
            case 0:
                // 女
                return (SVGDrawable) SvgDrawables.getDrawable(R.raw.user_profile_icon_female);
            case 1:
                // 男
                return (SVGDrawable) SvgDrawables.getDrawable(R.raw.user_profile_icon_male);
            // Any gender other than 0 or 1 gets no default avatar, so callers must handle a null
            // drawable.
            default:
                return null;
        }
    }
}
