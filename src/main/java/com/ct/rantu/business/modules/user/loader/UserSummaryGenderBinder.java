/*
 * The same gender-icon logic as UserDetailGenderBinder, but bound directly to a UserSummary. The
 * default value may be a Drawable or an Integer gender code passed through
 * UserProfileUtil.getDefaultAvatar; any other type is ignored. When data is bound, the summary's
 * gender picks the icon.
 */
package com.ct.rantu.business.modules.user.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.modules.user.util.UserProfileUtil;
import com.ct.rantu.libraries.binding.PropertyBinder;

final class UserSummaryGenderBinder implements PropertyBinder<ImageView, UserSummary, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(ImageView imageView, Object obj) {
        if (obj instanceof Drawable) {
            imageView.setImageDrawable((Drawable) obj);
        } else if (obj instanceof Integer) {
            imageView.setImageDrawable(UserProfileUtil.getDefaultAvatar(((Integer) obj).intValue()));
        }
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(ImageView imageView, UserSummary userSummary) {
        imageView.setImageDrawable(UserProfileUtil.getDefaultAvatar(userSummary.getGender()));
    }

    @Override
    public final String toString() {
        return "GENDER > ImageView";
    }
}
