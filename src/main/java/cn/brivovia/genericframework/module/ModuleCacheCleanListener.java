/*
 * Cache-clean callback that keeps a ModuleLoader reference and ignores the result it receives.
 */
package cn.brivovia.genericframework.module;

import cn.brivovia.genericframework.basic.OnCacheCleanListener;

final class ModuleCacheCleanListener implements OnCacheCleanListener {

    final ModuleLoader loader;

    ModuleCacheCleanListener(ModuleLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onCacheClean(boolean result) {
    }
}
