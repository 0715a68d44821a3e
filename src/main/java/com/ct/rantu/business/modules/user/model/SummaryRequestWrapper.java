/*
 * Wraps a summary into a new request for the stored uid and policy, with updateCache set so that a
 * later SummaryCacheSync step writes it to the cache.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.SummaryRequest;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.functions.Func1;

final class SummaryRequestWrapper implements Func1<UserSummary, SummaryRequest> {
    final UserProfileModelImpl model;
    final long userId;
    final int policy;

    SummaryRequestWrapper(UserProfileModelImpl userProfileModelImpl, long userId, int policy){
        model = userProfileModelImpl;
        this.userId = userId;
        this.policy = policy;
    }

    public SummaryRequest call(UserSummary userSummary) {
        SummaryRequest req = new SummaryRequest(this.userId, this.policy);
        // A null summary is wrapped as is, and SummaryCacheSync then skips it despite the flag.
        req.summary = userSummary;
        req.updateCache = true;
        return req;
    }
}
