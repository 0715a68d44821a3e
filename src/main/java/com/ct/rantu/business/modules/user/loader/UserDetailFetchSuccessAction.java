/*
 * The Rx success callback paired with UserDetailFetchErrorAction. UserDetailFetcher creates both
 * for each fetch. This one hands the loaded UserDetail to the RequestManager under the captured
 * uid, and the manager delivers it to the bindings for that user.
 */
package com.ct.rantu.business.modules.user.loader;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.libraries.binding.RequestManager;

import rx.functions.Action1;

final class UserDetailFetchSuccessAction implements Action1<UserDetail> {
    final UserDetailFetcher fetcher;
    final RequestManager requestManager;
    final Long uid;

    UserDetailFetchSuccessAction(UserDetailFetcher userDetailFetcher, RequestManager requestManager, Long uid) {
        this.fetcher = userDetailFetcher;
        this.requestManager = requestManager;
        this.uid = uid;
    }

    @Override // rx.functions.Action1
    public final void call(UserDetail userDetail) {
        this.requestManager.deliverResult(this.uid, userDetail);
    }
}
