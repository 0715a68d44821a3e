/*
 * Loads and saves BadgeNumber values as BadgeNumberEntity rows keyed by the signed-in user and
 * badge id. A load runs its Realm query on the shared executor, then posts the result to the main
 * thread. A save builds the entity on the calling thread and writes it on the executor.
 */
package com.ct.rantu.business.homepage.badge;

import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.libraries.badge.BadgeNumber;
import com.ct.rantu.libraries.badge.IBadgeNumberDataSource;
import com.ct.rantu.libraries.badge.LoadCallback;
import com.ct.rantu.libraries.realm.RealmManager;
import com.ct.rantu.libraries.realm.RtRealm;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Keeps badge numbers in the main Realm, one row per signed-in user and badge id. Realm work runs
 * off the main thread; the callback comes back on it.
 */
public final class BadgeNumberRealmDataSource implements IBadgeNumberDataSource {

    /**
     * For example, ownerId 7 and id "badge_root" give "7_badge_root".
     */
    static String primaryKey(long ownerId, String id) {
        return ownerId + "_" + id;
    }

    @Override
    public void loadBadgeNumber(String rootDataId, final String id, final LoadCallback<BadgeNumber> callback) {
        // The ucid is read on the calling thread before the task is queued, so the lookup uses the
        // account that was signed in when the load was asked for.
        final long ownerId = RTLogin.getUcid();
        ThreadDispatcher.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BadgeNumberEntity entity = RealmManager.getInstance().getRealm().queryOnce(
                        new RtRealm.QueryMaker<BadgeNumberEntity>() {
                            @Override
                            public RealmQuery<BadgeNumberEntity> onRealmQuery(Realm realm) {
                                return realm.where(BadgeNumberEntity.class)
                                        .equalTo("primaryKey", primaryKey(ownerId, id));
                            }
                        });
                // With no stored row, the number keeps whatever BadgeNumber(id) sets, and the
                // callback is still called.
                final BadgeNumber number = new BadgeNumber(id);
                if (entity != null) {
                    number.count = entity.realmGet$count();
                    number.displayMode = entity.realmGet$displayMode();
                    number.displayCount = entity.realmGet$displayCount();
                    number.markedRead = entity.realmGet$isRead();
                }
                // The callback is delivered on the main thread, so it may update views.
                ThreadDispatcher.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(number);
                    }
                });
            }
        });
    }

    @Override
    public void saveBadgeNumber(BadgeNumber data) {
        // The entity is filled from data at call time on the caller's thread. Changes made to data
        // after this call do not reach the write.
        final BadgeNumberEntity entity = new BadgeNumberEntity();
        long ownerId = RTLogin.getUcid();
        entity.realmSet$primaryKey(primaryKey(ownerId, data.mId));
        entity.realmSet$id(data.mId);
        entity.realmSet$ownerId(ownerId);
        entity.realmSet$count(data.count);
        entity.realmSet$displayCount(data.displayCount);
        entity.realmSet$displayMode(data.displayMode);
        entity.realmSet$isRead(data.markedRead);
        ThreadDispatcher.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RealmManager.getInstance().getRealm().saveObject(entity, true);
            }
        });
    }
}
