/*
 * Continues a policy-1 summary lookup. When the cache produced a summary, the cached request is
 * emitted first and the fetched one follows; with no cached summary only the fetch result is
 * emitted.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.SummaryRequest;

import rx.Observable;
import rx.functions.Func1;

final class CachedSummaryMerger implements Func1<SummaryRequest, Observable<SummaryRequest>> {
    final SummaryPolicySwitch summaryPolicy;

    CachedSummaryMerger(SummaryPolicySwitch summaryPolicySwitch){
        this.summaryPolicy = summaryPolicySwitch;
    }

    public Observable<SummaryRequest> call(SummaryRequest req) {
        if(req.summary != null){
            // concat subscribes to the fetch only after the cached item completes, so the cached
            // value always arrives first.
            return Observable.concat(Observable.just(req), UserProfileModelImpl.fetchSummaryObservable(this.summaryPolicy.model, req.uid, req.policy));
        }else{
            return UserProfileModelImpl.fetchSummaryObservable(this.summaryPolicy.model, req.uid, req.policy);
        }
    }
}
