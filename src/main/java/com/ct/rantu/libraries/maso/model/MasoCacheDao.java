/*
 * Each method opens its own Realm from the maso configuration and closes it in a finally block, so
 * no Realm object outlives a call. Reads copy row fields into a plain CacheEntry. Writes run
 * inside executeTransaction, and copyToRealmOrUpdate replaces any row that has the same primary
 * key.
 */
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

    /**
     * Builds the configuration on every call; each instance returned here must be closed by its
     * caller.
     */
    private static Realm realm() {
        return Realm.getInstance(MasoRealmHolder.INSTANCE.configuration.buildConfiguration());
    }

    @Override
    public CacheEntry getCacheEntry(String key) {
        Realm db = realm();
        try {
            NetCacheEntry entry = db.where(NetCacheEntry.class).equalTo("key", key).findFirst();
            // The values are copied out before close, because a managed row cannot be read once
            // its Realm is closed.
            return entry == null ? null : new CacheEntry(entry.value, entry.expireTime, entry.groupId);
        } finally {
            db.close();
        }
    }

    @Override
    public boolean setCache(String key, String value, long expire, int type) {
        // Null keys or values write nothing and report false.
        if (key == null || value == null) {
            return false;
        }
        final NetCacheEntry entry = new NetCacheEntry();
        entry.key = key;
        entry.value = value;
        entry.expireTime = expire;
        entry.groupId = type;
        Realm db = realm();
        try {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(entry);
                }
            });
        } finally {
            db.close();
        }
        return true;
    }

    @Override
    public boolean setCache(String key, String value, long expire) {
        // Entries stored without a type get group 0.
        return setCache(key, value, expire, 0);
    }

    @Override
    public int deleteCacheFromKey(String key) {
        Realm db = realm();
        try {
            final RealmResults<NetCacheEntry> found = db.where(NetCacheEntry.class).equalTo("key", key).findAll();
            // The size is read before deleting, because the live results shrink as rows are
            // removed. No transaction is opened when nothing matches.
            final int count = found.size();
            if (count > 0) {
                db.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        found.deleteAllFromRealm();
                    }
                });
            }
            return count;
        } finally {
            db.close();
        }
    }

    /** Deletes at most limit entries whose expiry (epoch seconds) has passed, the oldest first. */
    @Override
    public int deleteExpiredCache(int limit) {
        // Keys are copied into a plain array, since the query results become unusable once the
        // Realm closes.
        String[] keys;
        Realm db = realm();
        try {
            RealmResults<NetCacheEntry> expired = db.where(NetCacheEntry.class)
                    .lessThanOrEqualTo("expireTime", System.currentTimeMillis() / 1000)
                    .findAllSorted("expireTime", Sort.ASCENDING);
            int count = Math.min(limit, expired.size());
            // A negative limit yields an empty array. With 5 expired rows and a limit of 3, the 3
            // rows with the earliest expiry are chosen.
            keys = new String[Math.max(count, 0)];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = expired.get(i).key;
            }
        } finally {
            db.close();
        }
        // Each delete opens its own Realm after the query's Realm is closed; the returned count is
        // the number of keys chosen.
        for (String key : keys) {
            deleteCacheFromKey(key);
        }
        return keys.length;
    }
}
