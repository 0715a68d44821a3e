/*
 * Main-thread task posted from onLoadFinish for dispatch requests. It closes the loading dialog
 * that ShowLoadingTask stored on the shared ModuleLoadListener.
 */
package com.ct.rantu.platformadapter.gundam;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class DismissLoadingTask extends Task {

    final ModuleLoadListener listener;

    DismissLoadingTask(ModuleLoadListener listener, String taskName, TaskType taskType) {
        super(taskName, taskType);
        this.listener = listener;
    }

    @Override
    public final void run() {

        // The dialog is missing when ShowLoadingTask found no live activity, so nothing is
        // dismissed then. The field is left set after dismissing.
        if (listener.loadingDialog != null) {
            listener.loadingDialog.dialog.dismiss();
        }
    }
}
