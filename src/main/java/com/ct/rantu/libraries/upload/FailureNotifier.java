/*
 * Reports to the callback that processing failed, passing the task's request, the fixed code -107
 * and a fixed message; UploadTaskRunnable posts it to the main thread.
 */
package com.ct.rantu.libraries.upload;

final class FailureNotifier implements Runnable {
    final UploadCallback callback;
    final UploadTaskRunnable taskRunnable;

    FailureNotifier(UploadTaskRunnable taskRunnable, UploadCallback callback) {
        this.taskRunnable = taskRunnable;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.onFailure(this.taskRunnable.task, -107, "文件已失效");
    }
}
