package cn.brivovia.maso.network.datadroid.cache;

import android.support.v4.util.LruCache;

import java.util.HashMap;

/** DataCache for Request, entries of type {@link CacheEntry} */
public final class DataCache {

  /**
   * memory cache object
   **/
  public LruCache<String, HashMap<String, CacheEntry>> entries = new LruCache<>(64);

  /**
   * database access
   **/
  public ICacheDao dao = null;

  /**
   * cache key prefix
   **/
  public String prefix = "droid_cache_";

  public DataCache(ICacheDao dao) {
    this.dao = dao;
  }

  /*
   * write data to memory
   **/
  public final void putEntry(String key, String value, long expire) {
    HashMap<String, CacheEntry> entryHashMap = entries.get("1");
    if (null != entryHashMap) {
      entryHashMap.put(key, new CacheEntry(value, (expire), 0));
    } else {
      entryHashMap = new HashMap<>(0);
      entryHashMap.put(key, new CacheEntry(value, (expire), 0));
    }
    entries.put("1", entryHashMap);
  }

  /*
   * get data from memory
   * */
  public final CacheEntry getEntry(String key) {
    CacheEntry ret = null;
    HashMap<String, CacheEntry> entryHashMap = entries.get("1");
    if (null != entryHashMap) {
      ret = entryHashMap.get(key);
    }
    return ret;
  }
}
