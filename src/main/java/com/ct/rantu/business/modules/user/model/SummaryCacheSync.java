/*
 * Writes a request's summary into the model's cache when the request is flagged for it, then
 * returns the same request.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.SummaryRequest;

import rx.functions.Func1;

final class SummaryCacheSync implements Func1<SummaryRequest, SummaryRequest> {
    final UserProfileModelImpl model;

    SummaryCacheSync(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public SummaryRequest call(SummaryRequest req) {
        // SummaryRequestWrapper sets updateCache; a null summary is skipped even when flagged.
        if(req.updateCache && req.summary != null){
            UserProfileModelImpl.cacheSummary(model, req.summary, true);
        }
        return req;
    }

}
