/*
 * Holds the shared state used by all load tasks: the executors for network and cached loads, a
 * distributor pool that routes tasks, the pause flag with its lock, and the map from each target's
 * id to the cache key of its latest request. submit hands a task to the distributor, which picks
 * an executor through LoadTaskDispatcher. Load and display tasks read the key map to decide
 * whether their target has been reused.
 */
package com.alralix.core;

import com.alralix.util.CacheKeys;

import com.alralix.export.ImageLoaderConfiguration;
import com.alralix.export.NGImageAware;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

final class ImageLoaderEngine {
    Executor taskExecutor;
    Executor taskExecutorForCachedImages;
    /**
     * Keys are target ids, not the targets themselves, so two targets that report the same id
     * share one entry; a later put replaces the earlier key.
     */
    final Map cacheKeysForImageAwares = Collections.synchronizedMap(new HashMap());
    final Object pauseLock = new Object();
    final ImageLoaderConfiguration configuration;
    /**
     * Tasks check paused and then wait on pauseLock until notified, so the flag and the lock are
     * used together.
     */
    final AtomicBoolean paused = new AtomicBoolean(false);
    Executor taskDistributor;

    ImageLoaderEngine(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
        this.taskExecutor = configuration.taskExecutor;
        this.taskExecutorForCachedImages = configuration.taskExecutorForCachedImages;
        // The distributor is an unbounded cached pool; its threads only route tasks and also run
        // the async display and failure tasks when no Handler is given.
        this.taskDistributor = Executors.newCachedThreadPool(CacheKeys.createThreadFactory(5, "uil-pool-d-"));
    }

    final void submit(LoadAndDisplayTask task) {
        taskDistributor.execute(new LoadTaskDispatcher(this, task));
    }

    /**
     * Only executors built by the engine are recreated, and only once they have been shut down;
     * custom executors are left as they are. The cast assumes each executor is an ExecutorService.
     */
    final void refreshExecutors() {
        if (!configuration.customExecutor && ((ExecutorService) taskExecutor).isShutdown()) {
            taskExecutor = createExecutor();
        }
        if (!configuration.customCachedExecutor && ((ExecutorService) taskExecutorForCachedImages).isShutdown()) {
            taskExecutorForCachedImages = createExecutor();
        }
    }

    /**
     * New executors use the pool size, thread priority and processing order from the
     * configuration.
     */
    private Executor createExecutor() {
        return CacheKeys.createExecutor(configuration.threadPoolSize, configuration.threadPriority, configuration.tasksProcessingOrder);
    }

    final String getCacheKey(NGImageAware imageAware) {
        return (String) cacheKeysForImageAwares.get(Integer.valueOf(imageAware.getId()));
    }

    final void putCacheKey(NGImageAware imageAware, String cacheKey) {
        cacheKeysForImageAwares.put(Integer.valueOf(imageAware.getId()), cacheKey);
    }

    final void removeCacheKey(NGImageAware imageAware) {
        cacheKeysForImageAwares.remove(Integer.valueOf(imageAware.getId()));
    }
}
