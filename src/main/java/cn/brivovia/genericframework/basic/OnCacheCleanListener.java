/*
 * Told whether cache cleaning succeeded; CacheCleaner passes false when no delegate is set.
 */
package cn.brivovia.genericframework.basic;

public interface OnCacheCleanListener {
    void onCacheClean(boolean result);
}
