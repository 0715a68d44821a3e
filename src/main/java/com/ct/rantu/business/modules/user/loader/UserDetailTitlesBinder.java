package com.ct.rantu.business.modules.user.loader;

import android.text.TextUtils;

import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.widget.ProfileTitleView;
import com.ct.rantu.libraries.binding.PropertyBinder;

import java.util.Collection;
import java.util.Iterator;

/**
 * Shows at most one title: the first type-3 equipment, whether worn or not.
 */
final class UserDetailTitlesBinder implements PropertyBinder<ProfileTitleView, UserDetail, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(ProfileTitleView profileTitleView, Object obj) {
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(ProfileTitleView profileTitleView, UserDetail userDetail) {
        ProfileTitleView profileTitleView2 = profileTitleView;
        Collection<Equipment> equipments = userDetail.getEquipments();
        // The view is hidden first (8 is View.GONE, 0 is VISIBLE), so a null collection or one
        // with no type-3 entry leaves it hidden.
        profileTitleView2.setVisibility(8);
        if (equipments != null) {
            // shows the first title equipment (type 3)
            Iterator<Equipment> it = equipments.iterator();
            while (true) {
                if (it.hasNext()) {
                    Equipment next = it.next();
                    if (next.getType() == 3) {
                        profileTitleView2.setVisibility(0);
                        if (!TextUtils.isEmpty(next.getStyleImageUrl())) {
                            profileTitleView2.setIconUrl(next.getStyleImageUrl());
                        } else {
                            // Without a style image URL, the icon is cleared with resource 0.
                            profileTitleView2.setIconResource(0);
                        }
                        profileTitleView2.setText(next.getName());
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "TITLES > ViewGroup";
    }
}
