/*
 * Namespace for cache observation interfaces: observers get updated objects, while observables
 * supply a cache key and compare themselves with cached data.
 */
package cn.brivovia.maso.network.datadroid.cache;

/**
 * 全局缓存控制器：缓存区对象观察相关接口
 */
public final class GlobalCacheController {

  public interface CachedObjectObserver<T> {
    /**
     * 缓存对象数据发生变化回调接口
     */
    void onObjectUpdate(T usr);
  }

  public interface CacheObservable {

    /**
     * 获取缓存主键名称
     */
    public String generalCacheKey();
    /**
     * 比较数据是否一致 确定是否发生数据变更
     */
    public boolean compareWithCache(CacheObservable data);
  }
}
