package com.taobao.accs.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ACCS SDK's shared thread pool.
 */
public final class ThreadPoolExecutorFactory {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ThreadPoolExecutorFactory() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
