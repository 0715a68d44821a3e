/*
 * Network task that carries one request through the upload steps on a worker thread and posts the
 * outcome to the main thread.
 */
package com.ct.rantu.libraries.upload;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class UploadTaskRunnable extends Task {
    final UploadContext manager;
    final UploadRequest2 task;

    UploadTaskRunnable(UploadContext manager, TaskType taskType, UploadRequest2 task) {
        super(taskType);
        this.manager = manager;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.manager.applyDefaultSource(this.task);
        UploadCallback callback = this.task.callback;
        // A processor failure stops here: no upload is attempted, and only FailureNotifier is
        // posted.
        if (!this.manager.runProcessors(this.task)) {
            if (callback != null) {
                ThreadDispatcher.postToMain(new FailureNotifier(this, callback));
            }
            return;
        }
        // The upload still happens without a callback, and its result then goes unreported.
        UploadResult result = this.manager.executor.execute(this.task);
        if (callback != null) {
            ThreadDispatcher.postToMain(new SuccessNotifier(this, result, callback));
        }
    }
}
