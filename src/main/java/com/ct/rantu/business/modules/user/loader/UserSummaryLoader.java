/*
 * The summary-level counterpart of UserDetailLoader. It offers shared binder constants for the
 * summary's fields, a bind method that returns a builder for the chosen binder, and notifyUpdate
 * for pushing a changed summary to bound views.
 */
package com.ct.rantu.business.modules.user.loader;

import android.widget.ImageView;
import android.widget.TextView;

import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.BindingRequest;
import com.ct.rantu.libraries.binding.PropertyBinder;
import com.alralix.export.NGImageView;

public interface UserSummaryLoader {
    public static final PropertyBinder<TextView, UserSummary, Long> nicknameBinder = new UserSummaryNicknameBinder();
    public static final PropertyBinder<ImageView, UserSummary, Long> genderBinder = new UserSummaryGenderBinder();
    public static final PropertyBinder<TextView, UserSummary, Long> nicknameGenderBinder = new UserSummaryNicknameGenderBinder();
    public static final PropertyBinder<TextView, UserSummary, Long> rantuIdBinder = new UserSummaryRantuIdBinder();
    /**
     * Unlike the other constants, the avatar binder here is AvatarPropertyBinder rather than a
     * UserSummary-prefixed class.
     */
    public static final PropertyBinder<NGImageView, UserSummary, Long> avatarBinder = new AvatarPropertyBinder();

    <VIEW> BindingRequest.RequestBuilder<VIEW, UserSummary, Long> bind(PropertyBinder<VIEW, UserSummary, Long> propertyBinder);

    void notifyUpdate(UserSummary userSummary);
}
