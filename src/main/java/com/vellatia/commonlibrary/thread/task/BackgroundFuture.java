package com.vellatia.commonlibrary.thread.task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future of a BackgroundTask: when it completes without the worker having posted (it was
 * cancelled before running), it posts the result itself, null for a cancelled task.
 */
final class BackgroundFuture<Result> extends FutureTask<Result> {
    private final BackgroundTask task;

    BackgroundFuture(BackgroundTask task, BackgroundTask.WorkerCallable<?, Result> worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            BackgroundTask.postResultIfNotInvoked(task, get());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing the background task", e.getCause());
        } catch (CancellationException e) {
            BackgroundTask.postResultIfNotInvoked(task, null);
        }
    }
}
