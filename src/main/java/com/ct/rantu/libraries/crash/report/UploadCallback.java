/*
 * Receives the asynchronous result of a crash-log upload and hands it to ThreadDispatcher as a
 * NETWORK task that notifies the CrashUploader. A response carrying a state becomes a
 * RequestFinishedTask, and a failure with a state becomes a RequestErrorTask.
 */
package com.ct.rantu.libraries.crash.report;

import cn.brivovia.maso.adapter.NGCallback;
import cn.brivovia.maso.base.model.NGState;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.vellatia.commonlibrary.util.FeatureFlags;
import com.ct.rantu.libraries.crash.api.model.noah_log.log.UploadResponse;
import com.briderix.retrofit2.Call;

final class UploadCallback implements NGCallback {
    final CrashUploader uploader;

    UploadCallback(CrashUploader crashUploader) {
        this.uploader = crashUploader;
    }

    @Override
    public final void onResponse(Call call, Object response) {
        UploadResponse uploadResponse = (UploadResponse) response;
        // A response without a result or state schedules no task, so the observer is not told and
        // the upload loop stops here.
        if (uploadResponse != null && uploadResponse.result != null && uploadResponse.result.state != null) {
            ThreadDispatcher.executeTask(new RequestFinishedTask(this, "className:CrashLogReporter,method:onRequestFinished", TaskType.NETWORK, uploadResponse.result.state.code));
        }
    }

    @Override
    public final void onFailure(Call call, NGState state) {
        // A null failure state likewise schedules nothing.
        if (state != null) {
            FeatureFlags.isDebug();
            ThreadDispatcher.executeTask(new RequestErrorTask(this, "className:CrashLogReporter,method:onRequestError", TaskType.NETWORK, state.code));
        }
    }
}
