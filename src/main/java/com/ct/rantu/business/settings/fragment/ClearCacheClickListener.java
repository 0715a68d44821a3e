/*
 * Starts a cache clear when the row is clicked. It creates the fragment's shared CacheManager on
 * first use and logs a "clear_click" event on page "setting".
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.cache.CacheClearTask;
import com.ct.rantu.business.cache.CacheManager;

/**
 * 清理缓存
 */
final class ClearCacheClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    ClearCacheClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // The manager is created lazily and stored on the fragment, so later clicks reuse the same
        // manager and its pending counter.
        if (this.fragment.helper == null) {
            this.fragment.helper = new CacheManager(this.fragment.getContext());
        }
        CacheManager cacheManager = this.fragment.helper;
        // Every click raises the counter, but only the click that takes it from 0 to 1 submits an
        // IO task. A click that finds it already at 1 (1 to 2) submits nothing.
        if (cacheManager.pendingTasks.incrementAndGet() <= 1) {
            ThreadDispatcher.executeTask(new CacheClearTask(cacheManager, TaskType.IO));
        }
        // The event is logged on every click, whether or not a task was submitted.
        AcLog.newEvent("clear_click").setPage("setting").commit();
    }
}
