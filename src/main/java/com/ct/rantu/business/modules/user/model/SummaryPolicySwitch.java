package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.SummaryRequest;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a summary request into an observable chosen by its policy. Policy 1 emits any cached
 * summary and then a fetch, 2 hands the cached request to SummaryRequestMapper, 3 returns
 * getCachedSummaryObservable alone, and 4 goes straight to fetchSummaryObservable. The uid and
 * policy pass through unchanged, and any other policy throws.
 */
final class SummaryPolicySwitch implements Func1<SummaryRequest, Observable<SummaryRequest>> {
    final UserProfileModelImpl model;

    SummaryPolicySwitch(UserProfileModelImpl userProfileModelImpl){
        this.model = userProfileModelImpl;
    }

    public Observable<SummaryRequest> call(SummaryRequest req) {
        Observable observable;
        switch (req.policy) {
            case 1:
                // CachedSummaryMerger reaches the model back through this switch.
                observable = UserProfileModelImpl.getCachedSummaryObservable(this.model, req.uid, req.policy).flatMap(new CachedSummaryMerger(this));
                break;
            case 2:
                observable = UserProfileModelImpl.getCachedSummaryObservable(this.model, req.uid, req.policy).flatMap(new SummaryRequestMapper(this));
                break;
            case 3:
                observable = UserProfileModelImpl.getCachedSummaryObservable(this.model, req.uid, req.policy);
                break;
            case 4:
                observable = UserProfileModelImpl.fetchSummaryObservable(this.model, req.uid, req.policy);
                break;
            default:
                // Thrown inside call, so when this runs inside a flatMap the error reaches
                // subscribers through onError.
                throw new RuntimeException("Unknown policy on getUserSummaryOnPolicy()!");
        }
        return observable;
    }
}
