/*
 * Runs a BackgroundTask's doInBackground on a pool thread at background priority. It reports the
 * run when it takes at least backgroundThresholdMs, then posts the result to the main thread.
 */
package com.vellatia.commonlibrary.thread.task;

final class AsyncCallable extends BackgroundTask.WorkerCallable {
    final BackgroundTask task;

    AsyncCallable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        // Set first so postResultIfNotInvoked skips a second post.
        task.taskInvoked.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        long start = System.currentTimeMillis();
        Object result = task.doInBackground();
        long time = System.currentTimeMillis() - start;
        if (time >= BackgroundTask.backgroundThresholdMs) {
            BackgroundTask.statMonitor.onDoInBackground(task.taskName, time);
        }
        return task.postResult(result);
    }
}
