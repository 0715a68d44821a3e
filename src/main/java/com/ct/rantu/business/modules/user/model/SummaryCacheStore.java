/*
 * Writes a non-null summary to the model's cache and passes it through, so it can sit mid-chain;
 * null passes through with no write.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.functions.Func1;

final class SummaryCacheStore implements Func1<UserSummary, UserSummary> {
    final UserProfileModelImpl model;

    SummaryCacheStore(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public UserSummary call(UserSummary summary) {
        if(summary != null){
            // Same call and flag as BatchSummaryCacher, applied to a single summary.
            UserProfileModelImpl.cacheSummary(model, summary, true);
        }
        return summary;
    }
}
