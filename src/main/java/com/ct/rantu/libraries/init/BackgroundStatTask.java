/*
 * IO-typed task that AppStatusListener queues when the app goes to the background; it triggers
 * AcLog persistence and then upload, and keeps its owner only as a stored reference.
 */
package com.ct.rantu.libraries.init;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class BackgroundStatTask extends Task {
    final AppStatusListener owner;

    BackgroundStatTask(AppStatusListener owner, TaskType type, TaskPriority priority) {
        super(type, priority);
        this.owner = owner;
    }

    @Override
    public final void run() {
        AcLog.triggerPersist();
        AcLog.triggerUpload();
    }
}
