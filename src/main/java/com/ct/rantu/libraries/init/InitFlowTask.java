/*
 * Dispatcher task that runs a RootInitTaskFlow's execute; InitManager queues it so that the whole
 * init tree is started through ThreadDispatcher rather than by the caller directly.
 */
package com.ct.rantu.libraries.init;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class InitFlowTask extends Task {
    final RootInitTaskFlow flow;

    InitFlowTask(TaskType type, TaskPriority priority, RootInitTaskFlow flow) {
        super(type, priority);
        this.flow = flow;
    }

    @Override
    public final void run() {
        this.flow.execute();
    }
}
