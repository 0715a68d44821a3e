/*
 * Declares a realmGet$/realmSet$ pair for each field of a cached user detail: long uid, long last
 * update time, a linked CachedUserSummary and a list of CachedEquipment.
 */
package io.realm;

import com.ct.rantu.business.modules.user.model.cache.CachedEquipment;
import com.ct.rantu.business.modules.user.model.cache.CachedUserSummary;

public interface RmUserDetailRealmProxyInterface {
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public long realmGet$lastUpdateTime();
    public void realmSet$lastUpdateTime(long value);
    public CachedUserSummary realmGet$summary();
    public void realmSet$summary(CachedUserSummary value);
    /**
     * This pair takes a RealmList, so one user detail can hold many CachedEquipment entries.
     */
    public RealmList<CachedEquipment> realmGet$equipments();
    public void realmSet$equipments(RealmList<CachedEquipment> value);
}
