/*
 * Single-threaded executor whose queue is a PriorityBlockingQueue, so queued work runs in priority
 * order rather than arrival order. Both newTaskFor overrides wrap each submission in a
 * PriorityFutureTask. That wrapper keeps the submitted object so the queue can compare tasks by
 * it.
 */
package anet.channel.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class PriorityThreadPool extends ThreadPoolExecutor {

    public PriorityThreadPool(ThreadFactory tf) {
        // Core and max of 1 over an unbounded queue give one worker; the queue never fills, so no
        // extra thread is started.
        super(1, 1, 60, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), tf);
    }

    @Override
    protected final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PriorityFutureTask<T>(runnable, value);
    }

    @Override
    protected final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask<T>(callable);
    }

    final class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {
        private Object task = null;

        @Override
        public final int compareTo(Object another) {
            PriorityFutureTask anotherTask = (PriorityFutureTask) another;
            if (this == anotherTask)
                return 0;
            if (anotherTask == null)
                return -1;
            // Ordering is delegated only when both wrapped objects share a class and that class is
            // Comparable, as with two PriorityTask instances. Any other pairing compares equal.
            if (task != null && anotherTask.task != null && task.getClass().equals(anotherTask.task.getClass())) {
                if (task instanceof Comparable) {
                    return ((Comparable) task).compareTo(anotherTask.task);
                }
            }

            return 0;
        }

        public PriorityFutureTask(Callable<V> callable) {
            super(callable);
            task = callable;
        }

        public PriorityFutureTask(Runnable runnable, V result) {
            super(runnable, result);
            task = runnable;
        }
    }
}
