package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;

import rx.functions.Func1;

/**
 * Unlike DetailFiller, this always overwrites req.detail with the getCachedDetail result, null
 * included, and does not catch exceptions from the lookup.
 */
final class DetailFetchForced implements Func1<DetailRequest, DetailRequest> {
    final UserProfileModelImpl model;

    DetailFetchForced(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public DetailRequest call(DetailRequest detailRequest) {
        boolean z;
        DetailRequest req = detailRequest;
        if(req.policy == 2){
            z = true;
        }else{
            z = false;
        }
        // The flag is true only for policy 2.
        req.detail = model.getCachedDetail(req.uid, z);
        if(req.detail != null && StatLog.DEBUG){
            Object[] objArr = new Object[]{req.uid, req.policy};
        }
        return req;
    }
}
