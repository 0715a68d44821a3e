/*
 * Executor adapter for the init flows: runNormalPriority and runLowPriority wrap a Runnable in a
 * task of type OTHER with HIGHER or LOWER priority and hand it to ThreadDispatcher. The flow
 * reference is stored but not read.
 */
package com.ct.rantu.libraries.init;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.libraries.init.initlib.IThreadExecutor;

final class ThreadExecutor implements IThreadExecutor {
    final RootInitTaskFlow flow;

    ThreadExecutor(RootInitTaskFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void runNormalPriority(Runnable runnable) {
        ThreadDispatcher.executeTask(
                new NormalPriorityTask(this, TaskType.OTHER, TaskPriority.HIGHER, runnable));
    }

    @Override
    public final void runLowPriority(Runnable runnable) {
        ThreadDispatcher.executeTask(
                new LowPriorityTask(this, TaskType.OTHER, TaskPriority.LOWER, runnable));
    }
}
