/*
 * Loads a summary through the model only when the request has none yet, and returns the same
 * request. The load is told whether the policy is 2, and a summary already present is left
 * untouched.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.SummaryRequest;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.functions.Func1;

final class FetchSummaryIfAbsent implements Func1<SummaryRequest, SummaryRequest> {
    final UserProfileModelImpl model;

    FetchSummaryIfAbsent(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public SummaryRequest call(SummaryRequest req) {
        if (req.summary == null) {
            // No exception handling here, unlike DetailFiller, so a failure from loadSummary
            // propagates out of call.
            UserSummary usummary = model.loadSummary(req.uid, req.policy == 2);
            req.summary = usummary;
            if (usummary != null && StatLog.DEBUG) {
                Object[] logArgs = new Object[]{req.uid, req.policy};
            }
        }
        return req;
    }
}
