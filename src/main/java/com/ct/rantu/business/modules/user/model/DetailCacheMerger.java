/*
 * Continues a policy-1 detail lookup. When the cache produced a detail, the cached request is
 * emitted first and the fetched one follows; otherwise only the fetch result is emitted.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;

import rx.Observable;
import rx.functions.Func1;

final class DetailCacheMerger implements Func1<DetailRequest, Observable<DetailRequest>> {
    final DetailPolicySwitch detailPolicy;

    DetailCacheMerger(DetailPolicySwitch detailPolicySwitch){
        this.detailPolicy = detailPolicySwitch;
    }

    public Observable<DetailRequest> call(DetailRequest req) {
        if(req.detail != null){
            // concat subscribes to the fetch only after the cached item completes, so subscribers
            // see the cached detail before the fetched one.
            return Observable.concat(Observable.just(req), UserProfileModelImpl.fetchDetailObservable(this.detailPolicy.model, req.uid, req.policy));
        }else{
            return UserProfileModelImpl.fetchDetailObservable(this.detailPolicy.model, req.uid, req.policy);
        }
    }
}
