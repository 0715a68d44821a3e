/* Stand-in for Realm Java's handle of a running asynchronous transaction. */
package io.realm.internal.async;

import io.realm.RealmAsyncTask;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class RealmAsyncTaskImpl implements RealmAsyncTask {
    private final Future<?> pendingTask;
    private final ThreadPoolExecutor service;
    private volatile boolean isCancelled = false;

    public RealmAsyncTaskImpl(Future<?> pendingTask, ThreadPoolExecutor service) {
        this.pendingTask = pendingTask;
        this.service = service;
    }

    @Override
    public void cancel() {
        pendingTask.cancel(true);
        isCancelled = true;
        service.getQueue().remove(pendingTask);
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }
}
