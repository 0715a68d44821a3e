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
        // Every throwable is passed on to defaultHandler when it is set; an OutOfMemoryError is
        // also reported as a stat first.
        boolean handleException = false;
        if (ex != null) {
            handleException = true;
            if (ex instanceof OutOfMemoryError) {
                CrashStats.reportStats("act_out_of_memory", null);
            }
        }
        if (defaultHandler != null)
            defaultHandler.uncaughtException(t, ex);
    }

}
