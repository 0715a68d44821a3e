/*
 * Closes a ProgressDialogTask by removing it from the activity's lifecycle listeners, then
 * dismisses its dialog only while the dialog still has a window.
 */
package com.ct.rantu.libraries.crop;

/**
 * 进度对话框消失Task
 * 
 */
final class DismissDialogTask implements Runnable {
    final CropUtils.ProgressDialogTask task;

    DismissDialogTask(final CropUtils.ProgressDialogTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.removeLifeCycleListener(this.task);

        if (this.task.dialog.getWindow() != null) {
            this.task.dialog.dismiss();
        }
    }
}
