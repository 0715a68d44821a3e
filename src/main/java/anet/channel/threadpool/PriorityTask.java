/*
 * Wraps a Runnable with a priority so it can wait in a priority queue; when run, it hands the work
 * to one of the ThreadPools pools. Priorities 0 to 6 go to the high pool and larger ones to the
 * low pool. cancel marks the wrapper and also cancels the pool's future once one exists.
 */
package anet.channel.threadpool;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 优先级队列中被压入的任务
 *
 */
final class PriorityTask implements Comparable, Runnable, Future {
    Runnable task = null;
    int priority = 0;
    long createTime = System.currentTimeMillis();

    @Override
    public final int compareTo(Object obj) {
        PriorityTask another = (PriorityTask) obj;
        // A lower priority sorts first. On equal priority, the later-created task compares lower,
        // so newer tasks sort ahead of older ones.
        return this.priority != another.priority ? this.priority - another.priority : (int) (another.createTime - this.createTime);
    }

    volatile boolean cancelled = false;

    /**
     * 构造优先级任务
     *
     * @param priority 数值越小，优先度越高，即先被执行
     */
    public PriorityTask(Runnable task, int priority) {
        this.task = task;
        // Negative priorities are clamped to 0.
        this.priority = priority < 0 ? 0 : priority;
        createTime = System.currentTimeMillis();
    }

    volatile Future<?> future = null;

    @Override
    public final void run() {
        try {
            if (!cancelled) {
                if (priority <= 6) {
                    future = ThreadPools.getHighPool().submit(task);
                } else {
                    future = ThreadPools.getLowPool().submit(task);
                }
            }
        } catch (RejectedExecutionException e) {
            //thread pool rejected task with delay
            priority++;
            // Each rejection raises the priority by one and then waits (priority + 1) * 500 ms.
            // For example, a task at priority 2 becomes 3 and is retried after 2000 ms; once its
            // priority passes 6, it is routed to the low pool.
            ThreadPoolExecutorFactory.scheduleTask(this, (priority + 1) * 500, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future != null ? future.cancel(mayInterruptIfRunning) : true;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final boolean isDone() {
        return false;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        throw new RuntimeException("NOT SUPPORT!");
    }
}
