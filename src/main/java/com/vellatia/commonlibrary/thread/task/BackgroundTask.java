package com.vellatia.commonlibrary.thread.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vellatia.commonlibrary.thread.monitor.INGAsyncTaskMonitor;
import com.vellatia.commonlibrary.thread.pool.ThreadPools;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A task whose computation runs on a background thread and whose result is published on the UI thread.
 * <p/>
 * 仿照 {@link android.os.AsyncTask}，引入 trace 的作用
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * Same instance as ThreadPools.getPool(). The cast in the static block holds because getPool
     * builds a ThreadPoolExecutor, and the new handler applies to every user of that pool.
     */
    public static final Executor THREAD_POOL_EXECUTOR = ThreadPools.getPool();

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Bound to the main looper, so finish and onPostExecute always run on the UI thread.
     */
    private static final ResultHandler mainHandler = new ResultHandler(Looper.getMainLooper());

    /**
     * Serial by default: tasks start one at a time, in submission order.
     */
    public static volatile Executor defaultExecutor = SERIAL_EXECUTOR;
    // 监控对象
    public static INGAsyncTaskMonitor statMonitor = new AsyncTaskStatReporter();
    // doInBackground 执行时间达到该阈值（毫秒）后上报给监控对象
    public static int backgroundThresholdMs = 200;
    // onPreExecute 耗时阈值（毫秒）
    public static int preExecuteThresholdMs = 200;
    // onPostExecute 执行时间达到该阈值（毫秒）后上报给监控对象
    public static int postExecuteThresholdMs = 200;

    static {
        ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).setRejectedExecutionHandler(new LoggingRejectPolicy());
    }

    /**
     * Indicates the current status of the task.
     */
    public volatile Status status = Status.PENDING;

    /**
     * Uses the class name as the task name.
     */
    public BackgroundTask() {
        // getClass() returns the runtime subclass, so an anonymous subclass gets a name like
        // Outer$1.
        taskName = getClass().getName();
    }

    public String taskName;

    /**
     * When true, finish skips onPostExecute but still marks the task FINISHED.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * Set as the first step of AsyncCallable.call. postResultIfNotInvoked posts only while this is
     * still false, so a task whose worker ran does not post twice.
     */
    final AtomicBoolean taskInvoked = new AtomicBoolean();

    /**
     * Runs {@link #doInBackground()} on a pool thread.
     */
    public final WorkerCallable<Params, Result> worker = new AsyncCallable(this);

    /**
     * Field initializers run in textual order. worker must stay declared above this line, or null
     * is passed here.
     */
    public final FutureTask<Result> future = new BackgroundFuture(this, worker);

    /**
     * Executed on a background thread. The returned result is passed to {@link #onPostExecute(Object)} on the UI
     * thread.
     *
     * @return A result, defined by the subclass of this task.
     */
    public abstract Result doInBackground();

    /**
     * Posts the result to the UI thread, where it is handed to {@link #onPostExecute(Object)} unless the task was
     * cancelled.
     */
    final Result postResult(Result result) {
        // The result travels as a one-element varargs array; handleMessage reads data[0]. The
        // value is also returned so call() can hand it to the future.
        mainHandler.obtainMessage(ResultHandler.MESSAGE_POST_RESULT,
                new TaskResult<Result>(BackgroundTask.this, result)).sendToTarget();
        return result;
    }

    /**
     * Posts the result only if the worker has not been invoked.
     */
    static void postResultIfNotInvoked(BackgroundTask task, Object result) {
        if (!task.taskInvoked.get()) {
            task.postResult(result);
        }
    }

    /**
     * Runs on the UI thread: delivers the result unless cancelled, reports slow delivery and marks the task finished.
     */
    static void finish(BackgroundTask task, Object result) {
        // Only onPostExecute is timed. Example: a 200 ms delivery is reported and a 199 ms one is
        // not.
        if (!task.cancelled.get()) {
            long start = System.currentTimeMillis();
            task.onPostExecute(result);
            long time = System.currentTimeMillis() - start;
            if (time >= postExecuteThresholdMs) {
                statMonitor.onPostExecute(task.taskName, time);
            }
        }
        // Reached whether or not the task was cancelled.
        task.status = Status.FINISHED;
    }

    /**
     * Runs on the UI thread after {@link #doInBackground()}. The specified result is the value returned by
     * {@link #doInBackground()}.
     *
     * @param result The result of the operation computed by {@link #doInBackground()}.
     */
    public void onPostExecute(Result result) {
    }

    /**
     * enum status.
     */
    public enum Status {

        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,

        /**
         * Indicates that the task is running.
         */
        RUNNING,

        /**
         * Indicates that the task has finished.
         */
        FINISHED
    }

    /**
     * Runs on the UI thread when the handler receives {@link ResultHandler#MESSAGE_POST_PROGRESS}.
     */
    protected static void onStart() {
        // no-op
    }

    /**
     * Callable that holds the task parameters.
     */
    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {

        WorkerCallable() {
        }

        public Params[] params;
    }

    /**
     * The task and the data carried by a handler message.
     */
    private static final class TaskResult<Data> {
        final BackgroundTask task;
        final Data[] data;

        TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    private static final class ResultHandler extends Handler {
        static final int MESSAGE_POST_RESULT = 1;
        static final int MESSAGE_POST_PROGRESS = 2;

        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            TaskResult result = (TaskResult) message.obj;
            switch (message.what) {
                case MESSAGE_POST_RESULT:
                    // data always has length 1 here, because postResult wraps a single result.
                    finish(result.task, result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    onStart();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs the submitted tasks one after another on {@link #THREAD_POOL_EXECUTOR}.
     */
    static final class SerialExecutor implements Executor {
        /**
         * null means no task is in flight, so the next execute call starts one immediately.
         */
        Runnable active;
        final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();

        private SerialExecutor() {
        }

        @Override
        public final synchronized void execute(Runnable runnable) {
            tasks.offer(new SerialRunnable(this, runnable));
            // Both execute and scheduleNext lock this executor, so tasks and active are never
            // updated concurrently.
            if (active == null) {
                scheduleNext();
            }
        }

        /**
         * Called from SerialRunnable's finally block, so the next task starts after the previous
         * one ends, even if it threw.
         */
        protected final synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    }

    /**
     * Discards the oldest queued task and reports the remaining queue to the monitor.
     */
    private static final class LoggingRejectPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {
        private LoggingRejectPolicy() {
        }

        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // super drops the oldest queued task and retries this one unless the pool is shut
            // down. The listing below therefore reflects the queue after that discard.
            super.rejectedExecution(runnable, executor);
            StringBuilder builder = new StringBuilder();
            for (Runnable queued : executor.getQueue()) {
                // Queued SerialRunnables print as their wrapped runnable. Iterating the live queue
                // can see a different set of entries than the later size() count.
                builder.append(queued.toString());
                builder.append("\n");
            }
            statMonitor.onRejectedExecution(builder.toString(), executor.getQueue().size());
        }
    }
}
