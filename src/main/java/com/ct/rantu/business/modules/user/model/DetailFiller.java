/*
 * Loads a detail through the model only when the request still lacks one, and returns the same
 * request either way. An exception from loadDetail is swallowed, so the request continues with a
 * null detail instead of failing the stream.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

import rx.functions.Func1;

final class DetailFiller implements Func1<DetailRequest, DetailRequest> {
    final UserProfileModelImpl model;

    DetailFiller(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public DetailRequest call(DetailRequest detailRequest) {
        return fillDetail(detailRequest);
    }

    private DetailRequest fillDetail(DetailRequest req) {
        // A detail already present is kept, and no load happens.
        if(req.detail == null){
            try{
                // Expired entries are dropped only for policy 2.
                req.detail = this.model.loadDetail(req.uid, req.policy == 2);
                if(req.detail != null && StatLog.DEBUG){
                    Object[] logArgs = {req.uid, req.policy};
                    // This early return and the final one return the same request, so the debug
                    // flag does not change the result.
                    return req;
                }
            }catch (Exception e){
                // a failed lookup leaves the detail empty
                if (StatLog.DEBUG) {

                }
            }
        }
        return req;
    }
}
