/*
 * Success callback for SummaryFetcher.fetch: hands each emitted UserSummary to the
 * RequestManager's deliverResult under the uid captured at construction, not the uid inside the
 * summary.
 */
package com.ct.rantu.business.modules.user.loader;

import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.RequestManager;

final class SummarySuccessAction implements rx.functions.Action1<UserSummary> {

    final SummaryFetcher fetcher;
    final RequestManager cache;
    final Long uid;

    SummarySuccessAction(SummaryFetcher fetcher, RequestManager cache, Long uid) {
        this.fetcher = fetcher;
        this.cache = cache;
        this.uid = uid;
    }

    @Override
    public final void call(UserSummary summary) {
        cache.deliverResult(uid, summary);
    }
}
