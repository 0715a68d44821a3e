package cn.brivovia.genericframework.basic;

/** The framework's cache service: runs the app's cache delegate, if any, and reports the result. */
public final class CacheCleaner {
    public ICacheDelegate cacheDelegate;

    public final void cleanCache(OnCacheCleanListener listener) {
        boolean result = cacheDelegate != null && cacheDelegate.cleanCache();
        if (listener != null) {
            listener.onCacheClean(result);
        }
    }
}
