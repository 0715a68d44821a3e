/*
 * Fills a summary request from the model's cached summary for its uid, then returns the same
 * request. Any summary the request already held is overwritten.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.SummaryRequest;

import rx.functions.Func1;

final class FetchSummaryForced implements Func1<SummaryRequest, SummaryRequest> {
    final UserProfileModelImpl model;
    FetchSummaryForced(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    /**
     * Unlike FetchSummaryIfAbsent, the lookup runs even when req.summary is already set.
     */
    public SummaryRequest call(SummaryRequest req) {
        // Expired entries are dropped only for policy 2.
        req.summary = model.getCachedSummary(req.uid, req.policy == 2);
        // A cache miss stores null, which clears any earlier value instead of keeping it.
        if(req.summary != null && StatLog.DEBUG){
            Object[] logArgs = new Object[]{req.uid, req.policy};
        }
        return req;
    }
}
