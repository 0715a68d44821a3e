/*
 * Fills a detail request from the model's cached detail for its uid, then returns the same
 * request. Any detail the request already held is overwritten.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;

import rx.functions.Func1;

final class DetailFetchForced implements Func1<DetailRequest, DetailRequest> {
    final UserProfileModelImpl model;

    DetailFetchForced(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    /**
     * Unlike DetailFiller, the cache lookup runs even when req.detail is already set.
     */
    public DetailRequest call(DetailRequest req) {
        // Expired entries are dropped only for policy 2.
        req.detail = model.getCachedDetail(req.uid, req.policy == 2);
        // A cache miss stores null, which clears any earlier value instead of keeping it.
        if(req.detail != null && StatLog.DEBUG){
            Object[] logArgs = new Object[]{req.uid, req.policy};
        }
        return req;
    }
}
