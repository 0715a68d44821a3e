/*
 * Wraps a runnable queued by SerialExecutor.
 */
package com.vellatia.commonlibrary.thread.task;

final class SerialRunnable implements Runnable {
    final BackgroundTask.SerialExecutor executor;
    final Runnable runnable;

    SerialRunnable(BackgroundTask.SerialExecutor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            // Placed in finally so a throwing runnable still starts the next queued one.
            executor.scheduleNext();
        }
    }

    @Override
    public String toString() {
        // Delegates so rejection logs list the wrapped runnable.
        return runnable.toString();
    }
}
