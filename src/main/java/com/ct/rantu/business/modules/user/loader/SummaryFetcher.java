/*
 * Adapts UserProfileModel to the binding library's DataFetcher. fetch subscribes to the policy-1
 * summary stream and routes its result or error to the RequestManager through the two action
 * objects, while fetchMemoryCache answers synchronously from memory and returns null on a miss.
 */
package com.ct.rantu.business.modules.user.loader;

import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.DataFetcher;
import com.ct.rantu.libraries.binding.RequestManager;

final class SummaryFetcher implements DataFetcher<Long, UserSummary> {

    final UserSummaryLoaderImpl owner;

    SummaryFetcher(UserSummaryLoaderImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void fetch(Long uid, final RequestManager<Long, UserSummary> cache) {
        owner.profileModel.getUserSummaryWithOverride(uid).subscribe(new SummarySuccessAction(this, cache, uid), new SummaryErrorAction(this, cache, uid));
    }

    @Override
    public final UserSummary fetchMemoryCache(Long uid, final RequestManager<Long, UserSummary> cache) {
        return owner.profileModel.getUserSummaryFastCache(uid);
    }
}
