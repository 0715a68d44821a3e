/*
 * The Rx error callback for one user-detail fetch. It forwards the failure to the RequestManager
 * under the uid captured when UserDetailFetcher created it, so the error reaches the bindings for
 * that user.
 */
package com.ct.rantu.business.modules.user.loader;

import com.ct.rantu.libraries.binding.RequestManager;

import rx.functions.Action1;

final class UserDetailFetchErrorAction implements Action1<Throwable> {
    final UserDetailFetcher fetcher;
    final RequestManager requestManager;
    final Long uid;

    UserDetailFetchErrorAction(UserDetailFetcher userDetailFetcher, RequestManager requestManager, Long uid) {
        this.fetcher = userDetailFetcher;
        this.requestManager = requestManager;
        this.uid = uid;
    }

    @Override // rx.functions.Action1
    public final void call(Throwable th) {
        this.requestManager.deliverError(this.uid, th);
    }
}
