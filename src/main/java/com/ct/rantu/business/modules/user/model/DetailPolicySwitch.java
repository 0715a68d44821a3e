/*
 * Turns a detail request into an observable chosen by its policy. Policy 1 emits any cached detail
 * and then a fetch, 2 fetches only on a cache miss, 3 returns getCachedDetailObservable alone, and
 * 4 goes straight to fetchDetailObservable. Each branch passes the request's uid and policy
 * unchanged, and any other policy value throws.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.DetailRequest;

import rx.Observable;
import rx.functions.Func1;

final class DetailPolicySwitch implements Func1<DetailRequest, Observable<DetailRequest>> {
    final UserProfileModelImpl model;

    DetailPolicySwitch(UserProfileModelImpl userProfileModelImpl){
        this.model = userProfileModelImpl;
    }
    public Observable<DetailRequest> call(DetailRequest req) {
        Observable observable;
        switch(req.policy) {
            case 1:
                // DetailCacheMerger and DetailCacheOrFetch reach the model through this switch.
                observable = UserProfileModelImpl.getCachedDetailObservable(this.model, req.uid, req.policy).flatMap(new DetailCacheMerger(this));
                break;
            case 2:
                observable = UserProfileModelImpl.getCachedDetailObservable(this.model, req.uid, req.policy).flatMap(new DetailCacheOrFetch(this));
                break;
            case 3:
                observable = UserProfileModelImpl.getCachedDetailObservable(this.model, req.uid, req.policy);
                break;
            case 4:
                observable = UserProfileModelImpl.fetchDetailObservable(this.model, req.uid, req.policy);
                break;
            default:
                // Thrown inside call, so when this runs inside a flatMap the error reaches
                // subscribers through onError.
                throw new RuntimeException("Unknown policy on getUserDetailOnPolicy()!");
        }
        return observable;
    }
}
