package com.alralix.util;

import com.alralix.core.PriorityThreadFactory;
import com.alralix.export.ImageSize;
import com.alralix.export.QueueOrder;
import com.facebook.common.references.CloseableReference;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The loader's helpers: cache keys for a uri at a target size, the task executors, and argument
 * checks.
 */
public final class CacheKeys {
    private CacheKeys() {
    }

    /** The same uri at two target sizes gives two keys, e.g. "http://a/b.png_100x100". */
    public static String generateKey(String uri, ImageSize targetSize) {
        return uri + "_" + targetSize.width + "x" + targetSize.height;
    }

    /** A fixed-size pool; LIFO runs the newest queued task first. */
    public static Executor createExecutor(int threadPoolSize, int threadPriority, QueueOrder order) {
        BlockingQueue<Runnable> queue = order == QueueOrder.LIFO ? new LifoQueue() : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, queue,
                createThreadFactory(threadPriority, "uil-pool-"));
    }

    public static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new PriorityThreadFactory(threadPriority, threadNamePrefix);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** A held image reference must not have been closed yet. */
    public static void checkReference(CloseableReference<?> reference) {
        if (!CloseableReference.isValid(reference)) {
            throw new IllegalStateException("image reference was already closed");
        }
    }

    private static final class LifoQueue extends LinkedBlockingDeque<Runnable> {
        @Override
        public boolean offer(Runnable runnable) {
            return super.offerFirst(runnable);
        }
    }
}
