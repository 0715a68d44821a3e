package io.realm;

import com.ct.rantu.business.modules.user.model.cache.RmEquipment;
import com.ct.rantu.business.modules.user.model.cache.RmUserSummary;

/**
 * Getter and setter pairs per persisted field; summary is a single link, while equipments is a
 * RealmList.
 */
public interface RmUserDetailRealmProxyInterface {
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public long realmGet$lastUpdateTime();
    public void realmSet$lastUpdateTime(long value);
    public RmUserSummary realmGet$summary();
    public void realmSet$summary(RmUserSummary value);
    public RealmList<RmEquipment> realmGet$equipments();
    public void realmSet$equipments(RealmList<RmEquipment> value);
}
