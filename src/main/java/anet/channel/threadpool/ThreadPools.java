/*
 * Lazily creates two shared executors, using double-checked locking on ThreadPoolExecutorFactory's
 * class. The high pool runs 2 to 6 threads over a bounded queue of 8, and creating it registers a
 * listener that resizes its core. The low pool runs 2 threads over an unbounded deque.
 */
package anet.channel.threadpool;

import anet.channel.monitor.NetworkQualityMonitor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 管理线程池
 *
 */
final class ThreadPools {
    private static volatile ThreadPoolExecutor highPool = null;

    static ThreadPoolExecutor getHighPool() {
        if (highPool == null) {
            synchronized (ThreadPoolExecutorFactory.class) {
                if (highPool == null) {
                    // With 6 threads busy and 8 tasks queued, a further submit is rejected;
                    // PriorityTask handles that by rescheduling itself.
                    highPool = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(8), new ThreadPoolExecutorFactory.WorkerThreadFactory("AWCN Worker(H)"));
                    // Allowing core threads to time out lets the pool shrink to no threads after
                    // 60 idle seconds.
                    highPool.allowCoreThreadTimeOut(true);
                    NetworkQualityMonitor.getInstance().addQualityChangeListener(new NetworkQualityListener(), new SpeedThresholdJudge());
                }
            }
        }
        return highPool;
    }

    private static volatile ThreadPoolExecutor lowPool = null;

    static ThreadPoolExecutor getLowPool() {
        if (lowPool == null) {
            synchronized (ThreadPoolExecutorFactory.class) {
                if (lowPool == null) {
                    lowPool = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
                            new ThreadPoolExecutorFactory.WorkerThreadFactory("AWCN Worker(L)"));
                    lowPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return lowPool;
    }
}
