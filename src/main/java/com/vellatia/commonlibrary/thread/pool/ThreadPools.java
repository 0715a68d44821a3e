/*
 * Builds one shared ThreadPoolExecutor, lazily and under the class lock. It is sized from the CPU
 * count, uses an unbounded FIFO queue and names its threads with NamedThreadFactory. When the pool
 * rejects a task, the oldest queued task is dropped and the new one is retried.
 */
package com.vellatia.commonlibrary.thread.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池分配类 根据系统配置（手机的CPU内核数目）来制定核心线程数和最大线程数
 */
public final class ThreadPools {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives 5 core threads and up to 9 in all; with 8 processors, 9 and 17.
     */
    private static final int corePoolSize = cpuCount + 1;
    private static final int maxPoolSize = 2 * cpuCount + 1;
    /**
     * Unbounded, so while the pool is running it queues work instead of growing past corePoolSize.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    private static ExecutorService pool;

    /**
     * 总共多少个线程都会有递增计数的标记
     */
    private final static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        /**
         * Static, so it counts threads across every factory, while threadNumber counts only this
         * factory's threads.
         */
        private static final AtomicInteger totalThreadNumber = new AtomicInteger(1);

        NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "pool-id-" + poolNumber.getAndIncrement();
        }

        public final Thread newThread(Runnable r) {
            // Names look like pool-id-1-thread-id-3-total-thread-num-7. A stack size of 0 leaves
            // the size to the VM, and daemon and priority values inherited from the creating
            // thread are reset.
            Thread t = new Thread(group, r, namePrefix + "-thread-id-" + threadNumber.getAndIncrement()
                    + "-total-thread-num-" + totalThreadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    /***
     * 创建线程池
     */
    public synchronized static ExecutorService getPool() {

        if (pool == null) {
            pool = new ThreadPoolExecutor(
                    corePoolSize,
                    maxPoolSize,
                    1L,
                    TimeUnit.SECONDS,
                    workQueue,
                    new NamedThreadFactory(),
                    new ThreadPoolExecutor.DiscardOldestPolicy() // 丢弃队列中最早的任务，并重试执行当前任务。
            );
        }


        return pool;
    }


}
