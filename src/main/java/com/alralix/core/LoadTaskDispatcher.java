/*
 * Routes a load task to one of the engine's two executors. First it recreates any engine-built
 * executor that has been shut down, then picks the executor by the URI and records the choice in
 * the task's loadedFrom.
 */
package com.alralix.core;

import android.text.TextUtils;

import com.alralix.export.LoadedFrom;

final class LoadTaskDispatcher implements Runnable {
    private ImageLoaderEngine engine;
    private LoadAndDisplayTask task;

    LoadTaskDispatcher(ImageLoaderEngine engine, LoadAndDisplayTask task) {
        this.engine = engine;
        this.task = task;
    }

    public final void run() {
        String uri = this.task.uri;
        boolean isNetworkUri = !TextUtils.isEmpty(uri) && uri.startsWith("http");
        this.engine.refreshExecutors();
        // A network URI that is already in the disk cache is also treated as cached.
        if (!isNetworkUri || AlraLixImpl.getInstance().isCacheInDisk(this.task.uri)) {
            this.task.loadedFrom = LoadedFrom.DISC_CACHE;
            this.engine.taskExecutorForCachedImages.execute(this.task);
            return;
        }
        this.task.loadedFrom = LoadedFrom.NETWORK;
        this.engine.taskExecutor.execute(this.task);
    }
}
