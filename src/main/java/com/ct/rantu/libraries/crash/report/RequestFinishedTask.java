/*
 * Task that converts the state code of a completed response into an UploadResult and passes it to
 * the uploader's notifier. A reply that arrives with any code other than 2000000 is still reported
 * as a failure, so it counts toward the retry limits.
 */
package com.ct.rantu.libraries.crash.report;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class RequestFinishedTask extends Task {
    final int code;
    final UploadCallback callback;

    RequestFinishedTask(UploadCallback uploadCallback, String taskName, TaskType taskType, int code) {
        super(taskName, taskType);
        this.callback = uploadCallback;
        this.code = code;
    }

    @Override
    public final void run() {
        CrashUploader crashUploader = this.callback.uploader;
        // The int code is widened to long so it can be compared with the long constant below.
        long resultCode = (long) this.code;
        CrashUploader.UploadResult uploadResult = crashUploader.new UploadResult();
        uploadResult.code = resultCode;
        // State code 2000000 marks a successful upload
        if (2000000L == resultCode) {
            uploadResult.success = true;
        } else {
            uploadResult.success = false;
        }
        crashUploader.notifier.notifyResult(uploadResult);
    }
}
