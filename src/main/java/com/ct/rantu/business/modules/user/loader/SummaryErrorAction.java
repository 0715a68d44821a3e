/*
 * Error callback for SummaryFetcher.fetch: passes any Throwable from the model's summary stream to
 * the RequestManager's deliverError, keyed by the uid captured at construction.
 */
package com.ct.rantu.business.modules.user.loader;

import com.ct.rantu.libraries.binding.RequestManager;

final class SummaryErrorAction implements rx.functions.Action1<Throwable> {

    final SummaryFetcher fetcher;
    final RequestManager cache;
    final Long uid;

    SummaryErrorAction(SummaryFetcher fetcher, RequestManager cache, Long uid) {
        this.fetcher = fetcher;
        this.cache = cache;
        this.uid = uid;
    }

    @Override
    public final void call(Throwable e) {
        cache.deliverError(uid, e);
    }
}
