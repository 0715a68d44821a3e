/*
 * Creates named, non-daemon threads with a fixed priority in the creating thread's group. Each
 * factory takes the next pool number from a counter shared by all factories. Each thread takes the
 * next thread number within its factory.
 */
package com.alralix.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);

    private final ThreadGroup threadGroup;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final int threadPriority;

    public PriorityThreadFactory(int threadPriority, String threadNamePrefix) {
        this.threadPriority = threadPriority;
        this.threadGroup = Thread.currentThread().getThreadGroup();
        // For example, prefix "uil-pool-d-" on the first factory gives names
        // "uil-pool-d-1-thread-1", "uil-pool-d-1-thread-2", and so on.
        this.namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // A stack size of 0 leaves the stack size to the platform default.
        Thread thread = new Thread(this.threadGroup, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
        // Threads inherit daemon status from their creator, so it is reset here to keep every pool
        // thread non-daemon.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setPriority(this.threadPriority);
        return thread;
    }
}
