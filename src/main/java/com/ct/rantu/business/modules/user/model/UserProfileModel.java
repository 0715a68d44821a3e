/*
 * Contract of the user-profile store: Rx lookups of summaries and details under a policy,
 * memory-only and blocking cache reads, remote check and init calls, cache writes and change
 * listeners. Fast-cache reads are marked nullable, while the sync reads and placeholders are
 * marked non-null.
 */
package com.ct.rantu.business.modules.user.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.mvp.base.MvpModel;

import java.util.Collection;
import java.util.List;

import rx.Observable;

public interface UserProfileModel extends MvpModel {

    Observable<UserSummary> getSelfUserSummary();

    Observable<UserDetail> getSelfUserDetail();

    Observable<UserSummary> getUserSummary(long uid);

    Observable<UserSummary> getUserSummaryWithOverride(long uid);

    /**
     * The policy is an int marked with PolicyDef; UserProfileModelImpl passes 1, 2, 3 and 4 from
     * its other lookups.
     */
    Observable<UserSummary> getUserSummaryOnPolicy(long uid, @PolicyDef int policy);

    Observable<UserSummary> getUserSummaryCache(long uid);

    Observable<Collection<UserSummary>> getUserSummary(Collection<Long> uids, boolean force);

    @Nullable
    UserSummary getUserSummaryFastCache(long id);

    @NonNull
    UserSummary syncGetUserSummaryCache(long uid);

    Observable<UserDetail> getUserDetail(long uid);

    @NonNull
    UserDetail syncGetUserDetailCache(long uid);

    Observable<UserDetail> getUserDetailWithOverride(long uid);

    Observable<UserDetail> getUserDetailOnPolicy(long uid, @PolicyDef int policy);

    Observable<UserDetail> getUserDetailCache(long uid);

    @Nullable
    UserDetail getUserDetailFastCache(long id);

    Observable<UserSummary> checkSummary(long uid, String nickName, int channelId);

    /**
     * In UserProfileModelImpl a null summary yields false without a remote call.
     */
    Observable<Boolean> initUserSummary(long uid, @NonNull UserSummary summary, String key, int channelId);

    void beginBatch();

    void endBatch();

    void updateUserSummaryCache(@NonNull UserSummary userSummary);

    void updateUserDetailCache(@NonNull UserDetail detail);

    void updateUserDetailCache(List<UserDetail> details);

    void notifySelfUserChange(long userId);

    void notifyUserInfoChange(long userId);

    void registerOnUserInfoChangeListener(OnUserInfoChangeListener listener);

    void unregisterOnUserInfoChangeListener(OnUserInfoChangeListener listener);

    @interface PolicyDef {
    }

    /**
     * UserProfileModelImpl posts change notifications for these to the main thread through
     * ThreadDispatcher.
     */
    interface OnUserInfoChangeListener {

        void onUserInfoChanged(@NonNull UserSummary userSummary);

        void onUserInfoChanged(@NonNull UserDetail userDetail);
    }
}
