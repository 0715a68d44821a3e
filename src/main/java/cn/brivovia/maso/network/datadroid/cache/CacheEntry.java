package cn.brivovia.maso.network.datadroid.cache;

/**
 * cache data entry
 */

public final class CacheEntry {
  /** data*/
  public String value;
  /** expire time */
  public long expireTime;
  /** cache type, -1 by default */
  public int type = -1;

  public CacheEntry(String value, long expireTime, int type) {
    this.value = value;
    this.expireTime = expireTime;
    this.type = type;
  }
}
