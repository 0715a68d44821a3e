/*
 * Runs the wrapped Task on the current thread and reports it when slow; a null task is skipped.
 */
package com.vellatia.commonlibrary.thread.task;

/**
 * 直接执行
 */
public final class DirectTask extends TimedTask {

    public DirectTask(Task task) {
        super(task);
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        if (task != null) {
            task.run();
        }
        reportIfSlow(startTime);
    }
}
