package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.SummaryRequest;

import rx.functions.Func1;

/**
 * Unlike FetchSummaryIfAbsent, this always overwrites req.summary with the getCachedSummary
 * result, even when that result is null.
 */
final class FetchSummaryForced implements Func1<SummaryRequest, SummaryRequest> {
    final UserProfileModelImpl model;
    FetchSummaryForced(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public SummaryRequest call(SummaryRequest summaryRequest) {
        boolean z;
        SummaryRequest req = summaryRequest;
        if(req.policy == 2){
            z = true;
        }else{
            z = false;
        }
        // The flag is true only for policy 2.
        req.summary = model.getCachedSummary(req.uid, z);
        if(req.summary != null && StatLog.DEBUG){
            Object[] objArr = new Object[]{req.uid, req.policy};
        }
        return req;
    }
}
