/*
 * Resolves one SummaryRequest: a request that already carries a summary passes through unchanged;
 * otherwise the summary is fetched remotely for its uid and policy and wrapped back by
 * fetchSummaryObservable.
 */
package com.ct.rantu.business.modules.user.model;

import rx.Observable;

final class SummaryRequestMapper implements rx.functions.Func1<UserProfileModelImpl.SummaryRequest, rx.Observable<?>> {

    final SummaryPolicySwitch owner;

    SummaryRequestMapper(SummaryPolicySwitch owner) {
        this.owner = owner;
    }

    @Override
    public final rx.Observable<?> call(UserProfileModelImpl.SummaryRequest req) {
        if (req.summary != null) {
            return Observable.just(req);
        } else {
            return UserProfileModelImpl.fetchSummaryObservable(owner.model, req.uid, req.policy);
        }
    }
}
