package com.ct.rantu.libraries.crash;

import com.ct.rantu.libraries.crash.stat.CrashStats;

/**
 * 接管异常实现
 * - 为OOM等系统无法预计异常做的兼容
 *
 */
public final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final class InstanceHolder {
        private static final CrashExceptionHandler INSTANCE = new CrashExceptionHandler();
    }

    public static CrashExceptionHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // Any non-null throwable is consumed here and never passed on; an OutOfMemoryError is also
        // reported as a stat. defaultHandler is reached only for a null throwable and must be set
        // by then.
        boolean handleException = false;
        if (ex != null) {
            handleException = true;
            if (ex instanceof OutOfMemoryError) {
                CrashStats.reportStats("act_out_of_memory", null);
            }
        }
        if (!handleException)
            defaultHandler.uncaughtException(t, ex);
    }

}
