/*
 * Writes a request's detail into the model's cache when the request is flagged for it, then
 * returns the same request.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;

import rx.functions.Func1;

final class DetailCacheStore implements Func1<DetailRequest, DetailRequest> {
    final UserProfileModelImpl model;
    DetailCacheStore(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl; 
    }

    public DetailRequest call(DetailRequest req) {
        // Requests from DetailRequestWrapper set updateCache; a null detail is skipped even when
        // flagged.
        if(req.updateCache && req.detail != null){
            UserProfileModelImpl.cacheDetail(model, req.detail);
        }
        return req;
    }
}
