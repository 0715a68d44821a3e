/*
 * Background task that calls FrameworkLauncher.prepareManifestFile to copy the bundled manifest
 * asset to the manifest file. FrameworkLauncher.init queues it as an IO task at HIGHER priority.
 */
package com.ct.rantu.platformadapter.gundam;

import android.content.Context;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class CopyManifestTask extends Task {

    final Context context;

    CopyManifestTask(TaskType taskType, TaskPriority taskPriority,
                     Context context) {
        super(taskType, taskPriority);
        this.context = context;
    }

    @Override
    public final void run() {
        FrameworkLauncher.prepareManifestFile(context);
    }
}
