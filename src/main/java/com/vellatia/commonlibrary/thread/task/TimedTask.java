/*
 * Base for runnables that wrap a Task and, in debug mode, report any run longer than
 * slowThresholdMs through a shared monitor.
 */
package com.vellatia.commonlibrary.thread.task;

import com.vellatia.commonlibrary.setting.ThreadSetting;
import com.vellatia.commonlibrary.thread.monitor.INGRunnableMonitor;

/**
 * 包装任务，debug 模式下上报执行超时的任务
 */
public abstract class TimedTask implements Runnable {

    public static int slowThresholdMs = 200;

    protected Task task;

    protected static INGRunnableMonitor monitor = new RunnableStatReporter();


    public TimedTask(Task task) {
        this.task = task;
    }

    protected final void reportIfSlow(long startTime) {
        if (ThreadSetting.getThreadSetting().isDebug()) {
            // Strictly greater, so a 200 ms run with the default threshold is not reported. The
            // clock is read again for the reported time.
            if (System.currentTimeMillis() - startTime > slowThresholdMs) {
                monitor.onRun(TaskType.typeName(task.type), task.mName, System.currentTimeMillis() - startTime);
            }
        }
    }
}
