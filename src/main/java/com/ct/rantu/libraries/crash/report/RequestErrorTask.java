/*
 * Task that turns a failed request's state code into a failed UploadResult and hands it to the
 * uploader's notifier. The observer then retries or drops the current file.
 */
package com.ct.rantu.libraries.crash.report;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class RequestErrorTask extends Task {
    final int code;
    final UploadCallback callback;

    RequestErrorTask(UploadCallback uploadCallback, String taskName, TaskType taskType, int code) {
        super(taskName, taskType);
        this.callback = uploadCallback;
        this.code = code;
    }

    @Override
    public final void run() {
        CrashUploader crashUploader = this.callback.uploader;
        int errorCode = this.code;
        CrashUploader.UploadResult uploadResult = crashUploader.new UploadResult();
        uploadResult.success = false;
        uploadResult.code = (long) errorCode;
        // The notifier must be non-null by the time this task runs.
        crashUploader.notifier.notifyResult(uploadResult);
    }
}
