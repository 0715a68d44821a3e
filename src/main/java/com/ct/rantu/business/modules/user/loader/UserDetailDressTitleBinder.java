/*
 * Shows the title the user is wearing on a ProfileTitleView. The first equipment that is of title
 * type and also marked as dressed supplies the icon and the text. If none matches, the view stays
 * hidden. setDefaultProperty does nothing, so the view keeps whatever state it had.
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

final class UserDetailDressTitleBinder implements PropertyBinder<ProfileTitleView, UserDetail, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(ProfileTitleView profileTitleView, Object obj) {
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(ProfileTitleView profileTitleView, UserDetail userDetail) {
        Collection<Equipment> equipments = userDetail.getEquipments();
        // The view is hidden first, so a null or empty list, or a list with no worn title, leaves
        // it gone. Only a match makes it visible.
        profileTitleView.setVisibility(View.GONE);
        if (equipments != null && !equipments.isEmpty()) {
            // shows the first title equipment (type 3) that is worn
            Iterator<Equipment> it = equipments.iterator();
            while (true) {
                if (it.hasNext()) {
                    Equipment next = it.next();
                    if (next.getType() == Equipment.TYPE_TITLE && next.isDress()) {
                        profileTitleView.setVisibility(View.VISIBLE);
                        // Without a style image URL, the icon is set to resource 0 instead of a
                        // URL, so an earlier icon is not left in place by this path.
                        if (!TextUtils.isEmpty(next.getStyleImageUrl())) {
                            profileTitleView.setIconUrl(next.getStyleImageUrl());
                        } else {
                            profileTitleView.setIconResource(0);
                        }
                        profileTitleView.setText(next.getName());
                        // The loop stops at the first match, so later worn titles are never shown.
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
