package com.ct.rantu.business.modules.user.loader;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.imageutil.ImageUriScheme;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;

/**
 * Binds a user's avatar into an NGImageView; every bind reuses the same DisplayOptions.
 */
final class AvatarPropertyBinder implements com.ct.rantu.libraries.binding.PropertyBinder<NGImageView, UserSummary, Long> {

    final DisplayOptions displayOptions;

    AvatarPropertyBinder() {
        DisplayOptions.Builder params = new DisplayOptions.Builder();
        // The default avatar shows both for an empty URI and while the real image loads.
        params.imageResForEmptyUri = R.drawable.user_profile_default_avatar;
        params.imageResOnLoading = R.drawable.user_profile_default_avatar;
        displayOptions = params.build();
    }

    @Override
    public void setDefaultProperty(NGImageView target, Object defaultValue) {
        String avatarUrl = defaultValue.toString();
        // An empty default leaves the view as it is; a null default throws on toString.
        if (avatarUrl.length() == 0) {
            return;
        }
        if (avatarUrl.startsWith("drawable://")) {
            int resId = 0;
            try {
                resId = Integer.parseInt(avatarUrl.substring(11));
            } catch (Exception e) {
                if (StatLog.DEBUG) {

                }
            }
            // A parse failure or an id of zero or less leaves the view unchanged.
            if (resId > 0) {
                target.setImageURL(ImageUriScheme.DRAWABLE.wrap(String.valueOf(resId)), displayOptions);
            }
        } else {
            target.setImageURL(avatarUrl, displayOptions);
        }
    }

    @Override
    public void setProperty(NGImageView target, UserSummary property) {
        // A null summary throws here.
        target.setImageURL(property.getAvatarUrl(), displayOptions);
    }

    @Override
    public String toString() {
        return "AVATAR > TextView";
    }
}
