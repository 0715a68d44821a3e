/*
 * Sets up the user-detail pipeline lazily on the first bind. It looks up the UserProfileModel,
 * creates a RequestManager fed by a UserDetailFetcher, and registers itself for profile change
 * events. Later binds reuse that manager. Detail change events go through notifyUpdate into the
 * manager's cache, so bound views receive the new data.
 */
package com.ct.rantu.business.modules.user.loader;

import com.ct.rantu.business.modules.user.UserServiceLocator;
import com.ct.rantu.business.modules.user.model.UserProfileModel;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.BindingRequest;
import com.ct.rantu.libraries.binding.PropertyBinder;
import com.ct.rantu.libraries.binding.RequestManager;

public class UserDetailLoaderImpl implements UserDetailLoader, UserProfileModel.OnUserInfoChangeListener {
    /**
     * The field is volatile so the double-checked setup in bind publishes a fully built manager.
     * It is assigned after userProfileModel, so seeing it non-null means the model is already set.
     */
    private volatile RequestManager<Long, UserDetail> detailCache;
    UserProfileModel userProfileModel;

    @Override // com.ct.rantu.business.modules.user.loader.UserDetailLoader
    public <VIEW> BindingRequest.RequestBuilder<VIEW, UserDetail, Long> bind(PropertyBinder<VIEW, UserDetail, Long> propertyBinder) {
        if (this.detailCache == null) {
            synchronized (this) {
                if (this.detailCache == null) {
                    this.userProfileModel = UserServiceLocator.getInstance(UserProfileModel.class);
                    this.detailCache = new RequestManager<>(new UserDetailFetcher(this));
                    // Registration happens once, inside the lock, so this listener is added to the
                    // model a single time.
                    this.userProfileModel.registerOnUserInfoChangeListener(this);
                }
            }
        }
        return new BindingRequest.RequestBuilder<>(this.detailCache, propertyBinder);
    }

    @Override // com.ct.rantu.business.modules.user.loader.UserDetailLoader
    public void notifyUpdate(UserDetail userDetail) {
        // Before the first bind there is no manager, so the update is dropped.
        if (userDetail != null && this.detailCache != null) {
            this.detailCache.deliverCachedResult(Long.valueOf(userDetail.getUid()), userDetail);
        }
    }

    @Override // com.ct.rantu.business.modules.user.model.UserProfileModel.OnUserInfoChangeListener
    public void onUserInfoChanged(UserDetail userDetail) {
        notifyUpdate(userDetail);
    }

    /**
     * Changes to the summary alone are ignored here. Only full detail changes reach the cache.
     */
    @Override // com.ct.rantu.business.modules.user.model.UserProfileModel.OnUserInfoChangeListener
    public void onUserInfoChanged(UserSummary userSummary) {
    }
}
