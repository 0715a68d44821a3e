/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.datasource;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A data source that is set once, with a result or a failure; subscribers that came before are
 * told then, later ones at once.
 */
public abstract class AbstractDataSource<T> implements DataSource<T> {
    private enum DataSourceStatus {
        IN_PROGRESS, SUCCESS, FAILURE
    }

    private DataSourceStatus status = DataSourceStatus.IN_PROGRESS;
    private boolean closed;
    private T result;
    private Throwable failure;
    private final List<Pair<DataSubscriber<T>, Executor>> subscribers = new ArrayList<>();

    @Override
    public synchronized T getResult() {
        return result;
    }

    @Override
    public synchronized boolean isFinished() {
        return status != DataSourceStatus.IN_PROGRESS;
    }

    @Override
    public synchronized boolean hasFailed() {
        return status == DataSourceStatus.FAILURE;
    }

    @Override
    public synchronized Throwable getFailureCause() {
        return failure;
    }

    @Override
    public boolean close() {
        T old;
        synchronized (this) {
            if (closed) {
                return false;
            }
            closed = true;
            old = result;
            result = null;
            // Pending subscribers are dropped without any call here; Fresco sends onCancellation
            // to them when a source closes before it finishes.
            subscribers.clear();
        }
        if (old != null) {
            closeResult(old);
        }
        return true;
    }

    /** Lets go of a result that is replaced or dropped on close. */
    protected void closeResult(T result) {
    }

    /**
     * Neither argument is checked for null here, unlike Fresco, which throws at once.
     */
    @Override
    public void subscribe(DataSubscriber<T> dataSubscriber, Executor executor) {
        boolean notifyNow;
        synchronized (this) {
            if (closed) {
                return;
            }
            notifyNow = isFinished();
            if (!notifyNow) {
                subscribers.add(Pair.create(dataSubscriber, executor));
            }
        }
        if (notifyNow) {
            notify(dataSubscriber, executor);
        }
    }

    protected boolean setResult(T value) {
        List<Pair<DataSubscriber<T>, Executor>> toNotify;
        synchronized (this) {
            if (closed || isFinished()) {
                // This stub lets go of the value under the lock, even when it is null; Fresco lets
                // go only of a non-null value, after leaving the lock.
                closeResult(value);
                return false;
            }
            result = value;
            status = DataSourceStatus.SUCCESS;
            toNotify = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Pair<DataSubscriber<T>, Executor> pair : toNotify) {
            notify(pair.first, pair.second);
        }
        return true;
    }

    protected boolean setFailure(Throwable throwable) {
        List<Pair<DataSubscriber<T>, Executor>> toNotify;
        synchronized (this) {
            if (closed || isFinished()) {
                return false;
            }
            failure = throwable;
            status = DataSourceStatus.FAILURE;
            toNotify = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Pair<DataSubscriber<T>, Executor> pair : toNotify) {
            notify(pair.first, pair.second);
        }
        return true;
    }

    private void notify(final DataSubscriber<T> subscriber, Executor executor) {
        final boolean failed = hasFailed();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    subscriber.onFailure(AbstractDataSource.this);
                } else {
                    subscriber.onNewResult(AbstractDataSource.this);
                }
            }
        });
    }
}
