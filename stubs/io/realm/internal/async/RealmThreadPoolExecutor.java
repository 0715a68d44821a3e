/* Stand-in for Realm Java's executor of asynchronous transactions. */
package io.realm.internal.async;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Queued tasks wait in an unbounded queue here, unlike Realm Java's default executor, which caps
 * its queue.
 */
public class RealmThreadPoolExecutor extends ThreadPoolExecutor {
    private RealmThreadPoolExecutor(int threads) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static RealmThreadPoolExecutor newDefaultExecutor() {
        return new RealmThreadPoolExecutor(Runtime.getRuntime().availableProcessors() * 2 + 1);
    }

    public Future<?> submitTransaction(Runnable task) {
        return submit(task);
    }
}
