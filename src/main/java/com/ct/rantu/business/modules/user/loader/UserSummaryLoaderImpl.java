/*
 * Gives out binding request builders that all share one lazily created RequestManager, whose
 * SummaryFetcher reads summaries from UserProfileModel. Once created, the loader listens to the
 * model and pushes each changed UserSummary into the manager as a cached result; detail changes
 * are ignored.
 */
package com.ct.rantu.business.modules.user.loader;

import android.support.annotation.NonNull;

import com.ct.rantu.business.modules.user.UserServiceLocator;
import com.ct.rantu.business.modules.user.model.UserProfileModel;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.BindingRequest;
import com.ct.rantu.libraries.binding.PropertyBinder;
import com.ct.rantu.libraries.binding.RequestManager;

public class UserSummaryLoaderImpl implements UserSummaryLoader, UserProfileModel.OnUserInfoChangeListener {

    /**
     * Volatile for double-checked locking; profileModel is written before this field, so a thread
     * that sees it non-null also sees profileModel.
     */
    private volatile RequestManager<Long, UserSummary> summaryCache;
    UserProfileModel profileModel;

    public UserSummaryLoaderImpl() {
    }

    /**
     * The first call resolves the model, builds the manager and only then registers as listener;
     * later calls skip the lock.
     */
    @Override
    public <VIEW> BindingRequest.RequestBuilder<VIEW, UserSummary, Long> bind(PropertyBinder<VIEW, UserSummary, Long> binder) {
        if (summaryCache == null) {
            synchronized (this) {
                if (summaryCache == null) {
                    profileModel = UserServiceLocator.getInstance(UserProfileModel.class);
                    summaryCache = new RequestManager<Long, UserSummary>(new SummaryFetcher(this));
                    profileModel.registerOnUserInfoChangeListener(this);
                }
            }
        }
        return new BindingRequest.RequestBuilder<VIEW, UserSummary, Long>(summaryCache, binder);
    }

    /**
     * Null values and updates arriving before the first bind are dropped.
     */
    @Override
    public void notifyUpdate(UserSummary newValue) {
        if (newValue != null && summaryCache != null) {
            summaryCache.deliverCachedResult(newValue.getUid(), newValue);
        }
    }

    @Override
    public void onUserInfoChanged(@NonNull UserSummary userSummary) {
        notifyUpdate(userSummary);
    }

    @Override
    public void onUserInfoChanged(@NonNull UserDetail userDetail) {
    }
}
