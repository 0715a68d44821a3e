/*
 * Unwraps the detail from a detail request at the end of a lookup chain. The debug branch only
 * builds log arguments and does not change the result.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

import rx.functions.Func1;

final class DetailExtractor implements Func1<DetailRequest, UserDetail> {
    final UserProfileModelImpl model;

    DetailExtractor(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public UserDetail call(DetailRequest req) {
        if(StatLog.DEBUG){
            Object[] logArgs = new Object[]{req.policy, req.updateCache, req.detail};
        }
        // May return null when no step filled the detail; the request's policy and cache flag are
        // dropped here.
        return req.detail;
    }
}
