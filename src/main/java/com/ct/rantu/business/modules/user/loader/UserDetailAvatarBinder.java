package com.ct.rantu.business.modules.user.loader;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.libraries.binding.PropertyBinder;
import com.ct.rantu.libraries.imageutil.ImageUriScheme;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;

/**
 * Loads the avatar image. For an empty URI and while loading, the default avatar drawable is
 * shown.
 */
final class UserDetailAvatarBinder implements PropertyBinder<NGImageView, UserDetail, Long> {
    final DisplayOptions avatarOptions;

    UserDetailAvatarBinder() {
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.imageResForEmptyUri = R.drawable.user_profile_default_avatar;
        builder.imageResOnLoading = R.drawable.user_profile_default_avatar;
        this.avatarOptions = builder.build();
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(NGImageView nGImageView, Object obj) {
        NGImageView nGImageView2 = nGImageView;
        String obj2 = obj.toString();
        if (obj2.length() != 0) {
            if (obj2.startsWith("drawable://")) {
                int parseInt = 0;
                try {
                    // resource id after the "drawable://" prefix
                    parseInt = Integer.parseInt(obj2.substring(11));
                } catch (Exception e) {
                    boolean debug = StatLog.DEBUG;
                }
                if (parseInt > 0) {
                    nGImageView2.setImageURL(ImageUriScheme.DRAWABLE.wrap(String.valueOf(parseInt)), this.avatarOptions);
                }
            } else {
                nGImageView2.setImageURL(obj2, this.avatarOptions);
            }
        }
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(NGImageView nGImageView, UserDetail userDetail) {
        NGImageView nGImageView2 = nGImageView;
        UserDetail userDetail2 = userDetail;
        // Without a summary, or with an empty URL, the view keeps its current image. This path
        // passes no DisplayOptions, so the default-avatar placeholders apply only to
        // setDefaultProperty.
        if (userDetail2.getSummary() != null && !TextUtils.isEmpty(userDetail2.getSummary().getAvatarUrl())) {
            nGImageView2.setImageURL(userDetail2.getSummary().getAvatarUrl());
        }
    }

    @Override
    public final String toString() {
        return "AVATAR > TextView";
    }
}
