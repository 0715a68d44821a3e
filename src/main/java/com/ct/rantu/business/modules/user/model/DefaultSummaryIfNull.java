/*
 * Replaces a null summary with a placeholder built for the user id fixed at construction, so
 * downstream steps never see null; a non-null summary passes through unchanged.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.functions.Func1;

final class DefaultSummaryIfNull implements Func1<UserSummary, UserSummary> {
    final UserProfileModelImpl model;
    final long userId;

    DefaultSummaryIfNull(UserProfileModelImpl userProfileModelImpl, long userId){
        model = userProfileModelImpl;
        this.userId = userId;
    }

    public UserSummary call(UserSummary summary) {
        if(summary != null){
            return summary;
        }
        // The placeholder depends only on userId, not on any request state.
        return UserProfileModelImpl.createPlaceholderSummary(userId);
    }
}
