/*
 * Default IThreadExecutor backed by two static pools that all instances share: four fixed threads
 * for normal priority and two minimum-priority threads for low priority. Each pool is created on
 * first use and created again if it has been shut down or is terminating.
 */
package com.ct.rantu.libraries.init.initlib;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadExecutor implements IThreadExecutor {

    private static ThreadPoolExecutor normalPriorityPool;
    private static ThreadPoolExecutor lowPriorityPool;

    public final void runNormalPriority(Runnable runnable) {

        if (null == normalPriorityPool || normalPriorityPool.isShutdown() || normalPriorityPool.isTerminating()) {
            // The queue is unbounded, so work beyond four running tasks waits rather than being
            // rejected; DiscardPolicy silently drops a task only when the pool refuses it, such as
            // after shutdown.
            normalPriorityPool = new ThreadPoolExecutor(4, 4, 8, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.DiscardPolicy());
        }

        normalPriorityPool.execute(runnable);
    }

    public final void runLowPriority(Runnable runnable) {

        if (null == lowPriorityPool || lowPriorityPool.isShutdown() || lowPriorityPool.isTerminating()) {
            lowPriorityPool = new ThreadPoolExecutor(2, 2, 8, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new LowPriorityThreadFactory(),
                    new ThreadPoolExecutor.DiscardPolicy());
        }

        lowPriorityPool.execute(runnable);
    }

    private final static class LowPriorityThreadFactory implements ThreadFactory {
        private final int priority;

        public LowPriorityThreadFactory() {this.priority = Thread.MIN_PRIORITY;}

        /**
         * A new Thread takes its daemon flag from the creating thread, so it is reset here; every
         * thread also gets the same name and Thread.MIN_PRIORITY.
         */
        public final Thread newThread(Runnable r) {
            Thread th = new Thread(r);
            th.setName("init_min_priority");
            if (th.isDaemon()) {
                th.setDaemon(false);
            }
            th.setPriority(priority);
            return th;
        }
    }
}
