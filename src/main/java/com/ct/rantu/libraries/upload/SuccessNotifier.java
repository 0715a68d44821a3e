/*
 * Runs on the main thread to hand an upload result to the callback.
 */
package com.ct.rantu.libraries.upload;

final class SuccessNotifier implements Runnable {
    final UploadCallback callback;
    final UploadResult result;
    final UploadTaskRunnable taskRunnable;

    SuccessNotifier(UploadTaskRunnable taskRunnable, UploadResult result, UploadCallback callback) {
        this.taskRunnable = taskRunnable;
        this.result = result;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean succeeded = false;
        UploadResult uploadResult = this.result;
        int errorCode = uploadResult.errorCode;
        String errorMessage = uploadResult.errorMessage;
        // Only a non-null url counts as success, whatever errorCode says; the executor's
        // IOException result, with code -103 and no url, goes to onFailure with -103 and a null
        // message.
        if (this.result.url != null) {
            succeeded = true;
        }
        if (succeeded) {
            this.callback.onSuccess(this.taskRunnable.task, this.result);
        } else {
            this.callback.onFailure(this.taskRunnable.task, errorCode, errorMessage);
        }
    }
}
