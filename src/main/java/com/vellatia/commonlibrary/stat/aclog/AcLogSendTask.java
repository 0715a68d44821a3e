/*
 * Background task that uploads a raw text block through the reporter; if the upload fails, the
 * retry listener reads data back from this task.
 */
package com.vellatia.commonlibrary.stat.aclog;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class AcLogSendTask extends Task {
    final String data;
    
    AcLogSendTask(TaskType taskType, TaskPriority priority, String data) {
        super(taskType, priority);
        this.data = data;
    }
    
    /**
     * With no reporter the text is dropped without being stored.
     */
    public final void run() {
        IAcLogReport report = AcLog.getReport();
        if (report != null) {
            report.upload(data, new AcLogRetryListener(this));
        }
    }
}
