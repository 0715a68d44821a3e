/*
 * Replaces a null detail with a placeholder built for the user id fixed at construction, so
 * downstream steps get a non-null detail; a non-null detail passes through unchanged.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.pojo.UserDetail;

import rx.functions.Func1;

final class DefaultDetailIfNull implements Func1<UserDetail, UserDetail> {
    final UserProfileModelImpl model;
    final long userId;

    DefaultDetailIfNull(UserProfileModelImpl userProfileModelImpl, long userId){
        model = userProfileModelImpl;
        this.userId = userId;
    }

    public UserDetail call(UserDetail detail) {
        if(detail != null){
            return detail;
        }
        // The placeholder depends only on userId, not on any request state.
        return UserProfileModelImpl.createPlaceholderDetail(userId);
    }

}
