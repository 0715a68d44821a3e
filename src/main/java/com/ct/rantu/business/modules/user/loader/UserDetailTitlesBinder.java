/*
 * Shows one title on a ProfileTitleView. The first equipment of title type supplies either its
 * style image URL or an icon resource of 0, plus its name as the text. Unlike
 * UserDetailDressTitleBinder, it does not check whether the title is worn. setDefaultProperty does
 * nothing.
 */
package com.ct.rantu.business.modules.user.loader;

import android.text.TextUtils;
import android.view.View;

import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.widget.ProfileTitleView;
import com.ct.rantu.libraries.binding.PropertyBinder;

import java.util.Collection;
import java.util.Iterator;

final class UserDetailTitlesBinder implements PropertyBinder<ProfileTitleView, UserDetail, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(ProfileTitleView profileTitleView, Object obj) {
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(ProfileTitleView profileTitleView, UserDetail userDetail) {
        Collection<Equipment> equipments = userDetail.getEquipments();
        // The view is hidden first, so a null collection or one with no type-3 entry leaves it
        // hidden.
        profileTitleView.setVisibility(View.GONE);
        if (equipments != null) {
            // shows the first title equipment (type 3)
            Iterator<Equipment> it = equipments.iterator();
            while (true) {
                if (it.hasNext()) {
                    Equipment next = it.next();
                    if (next.getType() == Equipment.TYPE_TITLE) {
                        profileTitleView.setVisibility(View.VISIBLE);
                        // A null or empty style URL falls back to icon resource 0 instead of
                        // loading from a URL.
                        if (!TextUtils.isEmpty(next.getStyleImageUrl())) {
                            profileTitleView.setIconUrl(next.getStyleImageUrl());
                        } else {
                            profileTitleView.setIconResource(0);
                        }
                        profileTitleView.setText(next.getName());
                        // Returning at the first match means only the earliest title in the
                        // collection's iteration order is ever shown.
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
