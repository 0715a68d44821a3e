package com.ct.rantu.libraries.maso.model;

import cn.brivovia.maso.network.datadroid.cache.CacheEntry;
import cn.brivovia.maso.network.datadroid.cache.ICacheDao;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The gateway client's persistent response cache (MagaManager.cacheDao), kept as NetCacheEntry rows
 * in the maso Realm of MasoRealmHolder. The entry's type is stored as its groupId.
 */
public final class MasoCacheDao implements ICacheDao {

    private static Realm realm() {
        return Realm.getInstance(MasoRealmHolder.INSTANCE.configuration.buildConfiguration());
    }

    @Override
    public CacheEntry getCacheEntry(String key) {
        NetCacheEntry entry = realm().where(NetCacheEntry.class).equalTo("key", key).findFirst();
        return entry == null ? null : new CacheEntry(entry.value, entry.expireTime, entry.groupId);
    }

    @Override
    public boolean setCache(String key, String value, long expire, int type) {
        if (key == null || value == null) {
            return false;
        }
        final NetCacheEntry entry = new NetCacheEntry();
        entry.key = key;
        entry.value = value;
        entry.expireTime = expire;
        entry.groupId = type;
        realm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(entry);
            }
        });
        return true;
    }

    @Override
    public boolean setCache(String key, String value, long expire) {
        return setCache(key, value, expire, 0);
    }

    @Override
    public int deleteCacheFromKey(String key) {
        final RealmResults<NetCacheEntry> found = realm().where(NetCacheEntry.class).equalTo("key", key).findAll();
        final int count = found.size();
        if (count > 0) {
            realm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    found.deleteAllFromRealm();
                }
            });
        }
        return count;
    }

    /** Deletes at most limit entries whose expiry (epoch seconds) has passed, the oldest first. */
    @Override
    public int deleteExpiredCache(int limit) {
        RealmResults<NetCacheEntry> expired = realm().where(NetCacheEntry.class)
                .lessThanOrEqualTo("expireTime", System.currentTimeMillis() / 1000)
                .findAllSorted("expireTime", Sort.ASCENDING);
        int count = Math.min(limit, expired.size());
        String[] keys = new String[Math.max(count, 0)];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = expired.get(i).key;
        }
        for (String key : keys) {
            deleteCacheFromKey(key);
        }
        return keys.length;
    }
}
