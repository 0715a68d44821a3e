/*
 * Unwraps the summary from a summary request at the end of a lookup chain. The debug branch only
 * builds log arguments and does not change the result.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.SummaryRequest;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.functions.Func1;

final class SummaryExtractor implements Func1<SummaryRequest, UserSummary> {
    final UserProfileModelImpl model;

    SummaryExtractor(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    @Override
    public UserSummary call(SummaryRequest req) {
        if(StatLog.DEBUG){
            Object[] logArgs = new Object[]{req.policy, req.updateCache, req.summary};
        }
        // May return null when no step filled the summary; the policy and cache flag are dropped
        // here.
        return req.summary;
    }
}
