/*
 * Wraps a detail into a new request for the stored uid and policy, with updateCache set so that a
 * later DetailCacheStore step writes it to the cache.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

import rx.functions.Func1;

final class DetailRequestWrapper implements Func1<UserDetail, DetailRequest> {
    final UserProfileModelImpl model;
    final long userId;
    final int policy;

    DetailRequestWrapper(UserProfileModelImpl userProfileModelImpl, long userId, int policy){
        this.model = userProfileModelImpl;
        this.userId = userId;
        this.policy = policy;
    }

    public DetailRequest call(UserDetail userDetail) {
        DetailRequest req = new DetailRequest(this.userId, this.policy);
        // A null detail is wrapped as is, and DetailCacheStore then skips it despite the flag.
        req.detail = userDetail;
        req.updateCache = true;
        return req;
    }
}
