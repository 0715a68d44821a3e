/* Stand-in for the network SDK's (anet.channel) thread pool factory: its named worker threads and
 * the scheduler that runs delayed tasks. */
package anet.channel.threadpool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every delayed task runs on one shared scheduler thread; factory threads are named with a rising
 * count, at one below normal priority.
 */
public final class ThreadPoolExecutorFactory {
    private static final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor(new WorkerThreadFactory("AWCN Scheduler"));

    private ThreadPoolExecutorFactory() {
    }

    public static ScheduledFuture<?> scheduleTask(Runnable task, long delay, TimeUnit unit) {
        return SCHEDULER.schedule(task, delay, unit);
    }

    public static final class WorkerThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger seq = new AtomicInteger(0);

        public WorkerThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, name + seq.incrementAndGet());
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    }
}
