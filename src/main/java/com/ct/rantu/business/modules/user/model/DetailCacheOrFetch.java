/*
 * Continues a policy-2 detail lookup. A request already carrying a cached detail is emitted alone;
 * only a cache miss calls fetchDetailObservable with the same uid and policy.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;

import rx.Observable;
import rx.functions.Func1;

final class DetailCacheOrFetch implements Func1<DetailRequest, Observable<DetailRequest>> {
    final DetailPolicySwitch detailPolicy;

    DetailCacheOrFetch(DetailPolicySwitch detailPolicySwitch){
        this.detailPolicy = detailPolicySwitch;
    }
    public Observable<DetailRequest> call(DetailRequest req) {
        if(req.detail != null){
            // A hit emits exactly one item, and no fetch is started.
            return Observable.just(req);
        }else{
            return UserProfileModelImpl.fetchDetailObservable(this.detailPolicy.model, req.uid, req.policy);
        }
    }
}
