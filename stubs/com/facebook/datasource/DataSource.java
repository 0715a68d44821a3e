/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.datasource;

import java.util.concurrent.Executor;

/** The result of an asynchronous request: a value or a failure, delivered to subscribers. */
public interface DataSource<T> {
    T getResult();

    boolean isFinished();

    boolean hasFailed();

    Throwable getFailureCause();

    boolean close();

    void subscribe(DataSubscriber<T> dataSubscriber, Executor executor);
}
