/*
 * Holds one cached user detail as a Realm row: a uid key, a save time, a link to the user's cached
 * summary and a list of cached equipment, all read and written through the realmGet$ and realmSet$
 * accessors.
 */
package com.ct.rantu.business.modules.user.model.cache;

import io.realm.RmUserDetailRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class CachedUserDetail extends RealmObject implements RmUserDetailRealmProxyInterface {

    @PrimaryKey
    private long uid;
    /**
     * Indexed so that queries can filter or sort on the save time; the constructor starts it at 0
     * until the model's value is set.
     */
    @Index
    private long lastUpdateTime;

    /**
     * Saving a detail with copyToRealmOrUpdate also stores this linked summary and the equipment
     * entries, and each of them is updated by its own primary key.
     */
    private CachedUserSummary summary;
    private RealmList<CachedEquipment> equipments;

    public CachedUserDetail() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$lastUpdateTime(0L);
    }

    @Override
    public RealmList realmGet$equipments() {
        return equipments;
    }

    @Override
    public long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public CachedUserSummary realmGet$summary() {
        return summary;
    }

    @Override
    public long realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$equipments(RealmList equipments) {
        this.equipments = equipments;
    }

    @Override
    public void realmSet$lastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void realmSet$summary(CachedUserSummary summary) {
        this.summary = summary;
    }

    @Override
    public void realmSet$uid(long uid) {
        this.uid = uid;
    }
}
