package com.ct.rantu.business.modules.user.loader;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.libraries.binding.PropertyBinder;
import com.ct.rantu.libraries.imageutil.ImageUriScheme;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;

final class UserDetailAvatarBinder implements PropertyBinder<NGImageView, UserDetail, Long> {
    /**
     * Built once per binder instance. The default avatar drawable is used both for an empty URI
     * and while an image loads.
     */
    final DisplayOptions avatarOptions;

    UserDetailAvatarBinder() {
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.imageResForEmptyUri = R.drawable.user_profile_default_avatar;
        builder.imageResOnLoading = R.drawable.user_profile_default_avatar;
        this.avatarOptions = builder.build();
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(NGImageView nGImageView, Object obj) {
        String avatarUrl = obj.toString();
        // An empty default string leaves the view unchanged.
        if (avatarUrl.length() != 0) {
            if (avatarUrl.startsWith("drawable://")) {
                int resId = 0;
                try {
                    // resource id after the "drawable://" prefix
                    resId = Integer.parseInt(avatarUrl.substring(11));
                } catch (Exception e) {
                    boolean debug = StatLog.DEBUG;
                }
                if (resId > 0) {
                    nGImageView.setImageURL(ImageUriScheme.DRAWABLE.wrap(String.valueOf(resId)), this.avatarOptions);
                }
            } else {
                nGImageView.setImageURL(avatarUrl, this.avatarOptions);
            }
        }
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(NGImageView nGImageView, UserDetail userDetail) {
        // A null summary or an empty URL leaves the view's current image in place.
        if (userDetail.getSummary() != null && !TextUtils.isEmpty(userDetail.getSummary().getAvatarUrl())) {
            nGImageView.setImageURL(userDetail.getSummary().getAvatarUrl());
        }
    }

    @Override
    public final String toString() {
        return "AVATAR > TextView";
    }
}
