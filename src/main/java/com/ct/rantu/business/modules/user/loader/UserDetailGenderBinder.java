/*
 * Sets an ImageView to the icon that UserProfileUtil.getDefaultAvatar returns for the user's
 * gender. The default value may be a ready Drawable or an Integer gender code; any other type
 * leaves the view unchanged.
 */
package com.ct.rantu.business.modules.user.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.util.UserProfileUtil;
import com.ct.rantu.libraries.binding.PropertyBinder;

final class UserDetailGenderBinder implements PropertyBinder<ImageView, UserDetail, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(ImageView imageView, Object obj) {
        if (obj instanceof Drawable) {
            imageView.setImageDrawable((Drawable) obj);
        } else if (obj instanceof Integer) {
            imageView.setImageDrawable(UserProfileUtil.getDefaultAvatar(((Integer) obj).intValue()));
        }
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(ImageView imageView, UserDetail userDetail) {
        // The summary is dereferenced without a check, so it must be present on every bound
        // detail.
        imageView.setImageDrawable(UserProfileUtil.getDefaultAvatar(userDetail.getSummary().getGender()));
    }

    @Override
    public final String toString() {
        return "GENDER > ImageView";
    }
}
