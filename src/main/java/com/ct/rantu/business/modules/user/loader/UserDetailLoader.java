/*
 * The public entry point for binding UserDetail fields to views by user id. Callers pass one of
 * the shared binder constants to bind, which returns a builder tied to the loader's request cache.
 * notifyUpdate pushes a fresh UserDetail to views already bound to that user. Only the avatar
 * binder has a field, a final one, so each binder has a single shared instance.
 */
package com.ct.rantu.business.modules.user.loader;

import android.widget.ImageView;
import android.widget.TextView;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.widget.ProfileTitleView;
import com.ct.rantu.libraries.binding.BindingRequest;
import com.ct.rantu.libraries.binding.PropertyBinder;
import com.alralix.export.NGImageView;

public interface UserDetailLoader {
    public static final PropertyBinder<TextView, UserDetail, Long> nicknameBinder = new UserDetailNicknameBinder();
    public static final PropertyBinder<ImageView, UserDetail, Long> genderBinder = new UserDetailGenderBinder();
    public static final PropertyBinder<TextView, UserDetail, Long> nicknameGenderBinder = new UserDetailNicknameGenderBinder();
    public static final PropertyBinder<TextView, UserDetail, Long> rantuIdBinder = new UserDetailRantuIdBinder();
    public static final PropertyBinder<NGImageView, UserDetail, Long> avatarBinder = new UserDetailAvatarBinder();
    public static final PropertyBinder<TextView, UserDetail, Long> descriptionBinder = new UserDetailDescriptionBinder();
    /**
     * titlesBinder shows the first title equipment. dressTitleBinder shows only a title that is
     * marked as worn.
     */
    public static final PropertyBinder<ProfileTitleView, UserDetail, Long> titlesBinder = new UserDetailTitlesBinder();
    public static final PropertyBinder<ProfileTitleView, UserDetail, Long> dressTitleBinder = new UserDetailDressTitleBinder();

    <VIEW> BindingRequest.RequestBuilder<VIEW, UserDetail, Long> bind(PropertyBinder<VIEW, UserDetail, Long> propertyBinder);

    void notifyUpdate(UserDetail userDetail);
}
