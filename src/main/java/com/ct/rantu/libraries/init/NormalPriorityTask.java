/*
 * Task that ThreadExecutor.runNormalPriority queues with HIGHER priority; run only calls the
 * wrapped Runnable, and the executor reference is stored but not read.
 */
package com.ct.rantu.libraries.init;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class NormalPriorityTask extends Task {
    final Runnable runnable;
    final ThreadExecutor executor;

    NormalPriorityTask(ThreadExecutor executor, TaskType type, TaskPriority priority, Runnable runnable) {
        super(type, priority);
        this.executor = executor;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
