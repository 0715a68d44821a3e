/*
 * The DataFetcher behind the user-detail RequestManager, which delegates to the UserProfileModel
 * held by UserDetailLoaderImpl. fetch subscribes to the model's observable for a uid and reports
 * through the success and error actions. fetchMemoryCache returns the model's fast-cache entry
 * synchronously.
 */
package com.ct.rantu.business.modules.user.loader;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.libraries.binding.DataFetcher;
import com.ct.rantu.libraries.binding.RequestManager;

final class UserDetailFetcher implements DataFetcher<Long, UserDetail> {
    /**
     * bind sets the loader's userProfileModel before it creates this fetcher, so the model is
     * non-null whenever fetch or fetchMemoryCache runs.
     */
    final UserDetailLoaderImpl loader;

    UserDetailFetcher(UserDetailLoaderImpl userDetailLoaderImpl) {
        this.loader = userDetailLoaderImpl;
    }

    @Override // com.ct.rantu.libraries.binding.DataFetcher
    public final void fetch(Long uid, RequestManager<Long, UserDetail> requestManager) {
        this.loader.userProfileModel.getUserDetailWithOverride(uid).subscribe(new UserDetailFetchSuccessAction(this, requestManager, uid), new UserDetailFetchErrorAction(this, requestManager, uid));
    }

    @Override // com.ct.rantu.libraries.binding.DataFetcher
    public final UserDetail fetchMemoryCache(Long uid, RequestManager<Long, UserDetail> requestManager) {
        return this.loader.userProfileModel.getUserDetailFastCache(uid);
    }
}
