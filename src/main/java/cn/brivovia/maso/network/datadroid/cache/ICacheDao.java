/*
 * Cache store contract: get or set entries with expiry and optional type, delete by key, and purge
 * expired entries up to a limit.
 */
package cn.brivovia.maso.network.datadroid.cache;

/**
 * cache data access
 */

public interface ICacheDao {

  CacheEntry getCacheEntry(String key);
  boolean setCache(String key, String value, long expire, int type);
  boolean setCache(String key, String value, long expire);
  int deleteCacheFromKey(String key);
  int deleteExpiredCache(int limit);

}
