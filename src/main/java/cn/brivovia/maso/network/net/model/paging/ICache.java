/*
 * Cache contract keyed by CacheKey: look up a result of a given class, store a result, or drop an
 * entry.
 */
package cn.brivovia.maso.network.net.model.paging;

public interface ICache {

    final class CacheResult<T> {
    }


    <T> CacheResult<T> findCacheData(CacheKey key, Class resultClass);

    /**
     * 添加缓存
     *
     * @param key
     * @param result
     */
    void addCacheData(CacheKey key, Object result);

    void removeCache(CacheKey key);
}
