/*
 * Saves user summaries and details into Realm and reads them back as plain model objects. Each
 * update first maps the model to unmanaged cached objects, then writes them with
 * copyToRealmOrUpdate inside a transaction. Each load queries by uid and copies every field out
 * before the Realm is released. openRealm and closeRealm share a per-thread Realm with beginBatch
 * and endBatch: between a matching begin and end on one thread, every call reuses one instance,
 * and outside a batch each call opens and closes its own.
 */
package com.ct.rantu.business.modules.user.model.cache;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.realm.RealmManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class UserProfileCacheImpl implements UserProfileCache {

    /**
     * The Realm kept open for the current thread's batch; it is null when no batch is active on
     * that thread.
     */
    private ThreadLocal<Realm> realmHolder = new ThreadLocal<>();
    
    /**
     * How deeply beginBatch calls are nested on the current thread; it starts as null, which is
     * read as 0.
     */
    private ThreadLocal<Integer> batchDepth = new ThreadLocal<>();
    
    /**
     * Raises the thread's depth and opens the shared Realm only on the outermost call; for
     * example, begin followed by begin gives depths 1 and 2 with a single open Realm.
     */
    @Override
    public void beginBatch() {
        Integer sourceDepth = batchDepth.get();
        int depth = (sourceDepth == null ? 0 : sourceDepth) + 1;
        batchDepth.set(depth);

        if (depth == 1) {
            Realm realm = realmHolder.get();
            if (realm == null) {
                realm = openRealm();
                realmHolder.set(realm);

                boolean debug = StatLog.DEBUG;
            }
        }

        if (StatLog.DEBUG) {
            Integer.valueOf(depth);
        }
    }

    /**
     * Lowers the depth and closes the shared Realm once the depth reaches 0 or below; with depth
     * 2, the first end leaves the Realm open and the second one closes it.
     */
    @Override
    public void endBatch() {
        Integer batchDepthNumber = batchDepth.get();
        int depth = (batchDepthNumber == null ? 0 : batchDepthNumber) - 1;
        batchDepth.set(depth);

        if (StatLog.DEBUG) {
            Integer.valueOf(depth);
        }

        if (depth <= 0) {
            Realm realm = realmHolder.get();
            if (realm != null) {
                realm.close();
                // With the holder cleared, later openRealm calls open fresh instances and
                // closeRealm closes them again.
                realmHolder.set(null);

                boolean debug = StatLog.DEBUG;
            }
        }
    }

    @Override
    public void updateSummary(UserSummary model) {
        CachedUserSummary cacheSummary = toCachedSummary(model);
        Realm realm = openRealm();
        realm.beginTransaction();
        // copyToRealmOrUpdate inserts the row or replaces the one with the same uid, and it has to
        // run between beginTransaction and commitTransaction.
        realm.copyToRealmOrUpdate(cacheSummary);
        realm.commitTransaction();
        closeRealm(realm);
    }

    @Override
    public void updateDetail(UserDetail model) {
        CachedUserDetail cacheDetail = toCachedDetail(model);

        Realm realm = openRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(cacheDetail);
        realm.commitTransaction();
        closeRealm(realm);
    }

    @Override
    public void updateDetail(List<UserDetail> models) {
        // Every detail is converted first and then all are written in one transaction, so the
        // whole list is saved by a single commit.
        List<CachedUserDetail> cacheDetails = new ArrayList<>(models.size());
        for (UserDetail detail : models) {
            cacheDetails.add(toCachedDetail(detail));
        }

        Realm realm = openRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(cacheDetails);
        realm.commitTransaction();
        closeRealm(realm);
    }

    @Override
    public UserSummary loadSummary(long uid) {
        Realm realm = openRealm();
        // findFirst gives null when no row has this uid, and toUserSummary then returns null to
        // the caller.
        CachedUserSummary cacheSummary = realm.where(CachedUserSummary.class).equalTo("uid", Long.valueOf(uid)).findFirst();
        // The managed object is copied into a plain UserSummary before closeRealm, because a Realm
        // object can no longer be read once its Realm is closed.
        UserSummary model = toUserSummary(cacheSummary);
        closeRealm(realm);

        return model;
    }

    @Override
    public UserDetail loadDetail(long uid) {
        UserDetail model = null;
        Realm realm = openRealm();
        CachedUserDetail cacheDetail = realm.where(CachedUserDetail.class).equalTo("uid", Long.valueOf(uid)).findFirst();
        // If no row is cached for the uid, model stays null and the method returns null.
        if (cacheDetail != null) {
            model = new UserDetail();
            model.setLastUpdateTime(cacheDetail.realmGet$lastUpdateTime());
            model.setSummary(toUserSummary(cacheDetail.realmGet$summary()));

            Collection<CachedEquipment> cacheEquips = cacheDetail.realmGet$equipments();
            Collection<Equipment> equipments;
            if (cacheEquips == null) {
                equipments = Collections.emptyList();
            } else {
                List<Equipment> equips = new ArrayList<>(cacheEquips.size());

                for (CachedEquipment cacheEquip : cacheEquips) {
                    Equipment equip = null;
                    // A null stored element becomes a null Equipment, so the result keeps the
                    // stored list's size and order.
                    if (cacheEquip != null) {
                        equip = new Equipment();
                        equip.setId(cacheEquip.realmGet$id());
                        equip.setName(cacheEquip.realmGet$name());
                        equip.setDescription(cacheEquip.realmGet$description());
                        equip.setType(cacheEquip.realmGet$type());
                        equip.setStyleType(cacheEquip.realmGet$styleType());
                        equip.setStyleImageUrl(cacheEquip.realmGet$styleImageUrl());
                    }

                    equips.add(equip);
                }

                // The copied list is handed out read-only; for example, three stored entries give
                // an unmodifiable list of three.
                equipments = Collections.unmodifiableList(equips);
            }

            model.setEquipments(equipments);
        }

        closeRealm(realm);

        return model;
    }

    /**
     * Builds an unmanaged summary from the model's getters, so the model passed in must not be
     * null.
     */
    private static CachedUserSummary toCachedSummary(UserSummary model) {
        CachedUserSummary cacheSummary = new CachedUserSummary();
        cacheSummary.realmSet$uid(model.getUid());
        cacheSummary.realmSet$rtId(model.getRtId());
        cacheSummary.realmSet$nickname(model.getNickname());
        cacheSummary.realmSet$avatarUrl(model.getAvatarUrl());
        cacheSummary.realmSet$gender(model.getGender());
        cacheSummary.realmSet$lastUpdateTime(model.getLastUpdateTime());

        return cacheSummary;
    }

    /**
     * Builds an unmanaged detail with its own linked summary and equipment list; a null equipment
     * collection becomes an empty RealmList, so a detail saved this way has a non-null list.
     */
    private static CachedUserDetail toCachedDetail(UserDetail model) {
        CachedUserDetail cacheDetail = new CachedUserDetail();
        cacheDetail.realmSet$uid(model.getUid());
        cacheDetail.realmSet$lastUpdateTime(model.getLastUpdateTime());
        cacheDetail.realmSet$summary(toCachedSummary(model.getSummary()));

        Collection<Equipment> equipments = model.getEquipments();
        RealmList<CachedEquipment> cacheEquipments = new RealmList<>();

        if (equipments != null) {
            for (Equipment equipment : equipments) {
                CachedEquipment cacheEquipment = new CachedEquipment();
                cacheEquipment.realmSet$id(equipment.getId());
                cacheEquipment.realmSet$name(equipment.getName());
                cacheEquipment.realmSet$type(equipment.getType());
                cacheEquipment.realmSet$description(equipment.getDescription());
                cacheEquipment.realmSet$styleType(equipment.getStyleType());
                cacheEquipment.realmSet$styleImageUrl(equipment.getStyleImageUrl());

                cacheEquipments.add(cacheEquipment);
            }
        }

        cacheDetail.realmSet$equipments(cacheEquipments);

        return cacheDetail;
    }

    /**
     * Returns null for null input, so a missing row or a missing linked summary maps to null.
     */
    private static UserSummary toUserSummary(CachedUserSummary cacheSummary) {
        UserSummary model = null;
        if (cacheSummary != null) {
            model = new UserSummary();
            model.setUid(cacheSummary.realmGet$uid());
            model.setRtId(cacheSummary.realmGet$rtId());
            model.setNickname(cacheSummary.realmGet$nickname());
            model.setGender(cacheSummary.realmGet$gender());
            model.setAvatarUrl(cacheSummary.realmGet$avatarUrl());
            model.setLastUpdateTime(cacheSummary.realmGet$lastUpdateTime());
        }

        return model;
    }

    /**
     * Returns the thread's batch Realm when one is held; otherwise it opens a new instance, which
     * the caller has to release through closeRealm.
     */
    private Realm openRealm() {
        Realm realm = realmHolder.get();
        if (realm == null) {
            RealmManager manager = RealmManager.getInstance();
            // the configuration is created lazily on first use
            if (manager.configProvider == null) {
                manager.configProvider = manager.createConfigProvider();
            }
            realm = Realm.getInstance(manager.configProvider.buildConfiguration());
        }

        return realm;
    }

    /**
     * Closes only instances opened outside a batch; the shared batch Realm stays open until
     * endBatch brings the depth down to 0.
     */
    private void closeRealm(Realm realm) {
        if (realm != this.realmHolder.get()) {
            realm.close();
        }
    }
}
