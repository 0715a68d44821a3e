/*
 * Static entry points for running work. Prioritized tasks go through the TaskScheduler queue to
 * the shared pool, delayed runnables go to a two-thread scheduled executor, and main-thread work
 * is posted to a Handler on the main looper. Each backing object is created lazily by a
 * synchronized ensure method on first use, and shutdown stops and clears the cached pool and
 * scheduler.
 */
package com.vellatia.commonlibrary.thread;

import android.os.Handler;
import android.os.Looper;

import com.vellatia.commonlibrary.setting.ThreadSetting;
import com.vellatia.commonlibrary.thread.pool.ThreadPools;
import com.vellatia.commonlibrary.thread.task.DirectTask;
import com.vellatia.commonlibrary.thread.task.PrioritizedTask;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理
 */
public final class ThreadDispatcher {
    private static ExecutorService executor = null;
    private static ScheduledThreadPoolExecutor scheduledExecutor = null;
    private static Handler mainHandler = null;

    /**
     * 加入优先级队列，由调度线程分发到线程池执行
     *
     * @param task
     */
    public static void executeTask(Task task) {
        // Caches the shared pool here, but TaskScheduler dispatches through getExecutor, which
        // asks ThreadPools directly.
        ensureExecutor();
        // debug 模式下用调用位置作为任务名，便于统计
        if (ThreadSetting.getThreadSetting().isDebug()) {
            // In debug mode the frame at index 4 of the current stack names the task as
            // Class[method][line], for example com.x.Foo[load][42]. Shorter stacks keep the
            // existing name.
            StackTraceElement[] traces = Thread.currentThread().getStackTrace();
            if (traces.length > 4) {
                StackTraceElement caller = traces[4];
                task.mName = String.format("%s[%s][%d]", caller.getClassName(), caller.getMethodName(), caller.getLineNumber());
            }
        }
        // The first call here creates the scheduler singleton and starts its thread. Wrapping the
        // task in PrioritizedTask orders the queue by priority and times the run.
        TaskScheduler.getInstance().queue.offer(new PrioritizedTask(task));
    }

    /**
     * 需要延迟执行用
     *
     * @param delay
     * @param runnable
     */
    public static ScheduledFuture<?> schedule(final long delay, final Runnable runnable) {
        ensureScheduler();
        // The delay is in milliseconds.
        return scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    public static void postToMain(final Runnable runnable) {
        ensureMainHandler();
        mainHandler.post(runnable);
    }

    /**
     * 直接发送到主线程执行
     *
     * @param task
     */
    public static void postTaskToMain(final Task task) {
        ensureMainHandler();
        // DirectTask times the run on the main thread without touching the scheduler's running
        // count.
        mainHandler.post(new DirectTask(task));
    }

    private synchronized static void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    private synchronized static void ensureExecutor() {
        if (executor == null) {
            executor = ThreadPools.getPool();
        }
    }

    private synchronized static void ensureScheduler() {
        if (scheduledExecutor == null) {
            scheduledExecutor = new ScheduledThreadPoolExecutor(2);
        }
    }

    public static void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }
    }

    public static Executor getExecutor() {
        return ThreadPools.getPool();
    }
}
