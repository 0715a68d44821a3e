/*
 * Background task that uploads one entry's text through the configured reporter;
 * AcLogCacheRetryListener returns the entry to the cache if the upload fails.
 */
package com.vellatia.commonlibrary.stat.aclog;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class AcLogEntryUploadTask extends Task {
    final AcLogEntry entry;
    
    AcLogEntryUploadTask(AcLogEntry entry, TaskType taskType, TaskPriority priority) {
        super(taskType, priority);
        this.entry = entry;
    }
    
    /**
     * With no reporter the entry is neither sent nor cached.
     */
    public final void run() {
        AcLogEntry current = entry;
        
        IAcLogReport report = AcLog.getReport();
        if (report != null) {
            report.upload(current.toString(),
                    new AcLogCacheRetryListener(current));
        }
    }
}
