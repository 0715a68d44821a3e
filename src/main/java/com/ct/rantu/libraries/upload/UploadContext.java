/*
 * Entry point for uploads: it holds the Android context, an UploadExecutor and a read-only list of
 * FileProcessors. The nested Builder assembles it, and callers usually reach it through a lazily
 * built shared instance. upload checks a request and queues a network task. That task's run
 * applies the default source, runs the processors, then calls the executor, all off the caller's
 * thread.
 */
package com.ct.rantu.libraries.upload;

import android.content.Context;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.util.ChannelHelper;
import com.ct.rantu.libraries.upload.uploader.FileUploader;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class UploadContext {
    private static volatile UploadContext instance;
    public Context context;
    public UploadExecutor executor;
    /**
     * Empty unless the builder supplies processors, in which case runProcessors just returns true.
     */
    private List<FileProcessor> processors = Collections.emptyList();
    String source;

    public static final class Builder {
        public Context context;
        public List<FileProcessor> processors;
        public String source;
        public String tag;
        public String serverUrl;
        private UploadClient uploadParams;
        private UploadHandler uploader;

        public final UploadContext build() {
            // Client identity comes from the app's channel, the version info and the device id for
            // this builder's context.
            if (this.uploadParams == null) {
                String channel = ChannelHelper.getChannelId(LauncherApplication.getInstance());
                String version = VersionInfo.getVersion();
                String deviceId = com.ta.utdid2.device.UTDevice.getUtdid(this.context);
                UploadClient params = new UploadClient();
                params.caller = "native";
                params.os = "android";
                params.version = version;
                params.uuid = deviceId;
                params.channel = channel;
                this.uploadParams = params;
            }
            if (this.uploader == null) {
                this.uploader = new FileUploader();
            }
            // tag and serverUrl are copied onto the handler even when null, replacing whatever it
            // held.
            this.uploader.tag = this.tag;
            this.uploader.serverUrl = this.serverUrl;
            if (this.context == null) {
                this.context = LauncherApplication.getInstance();
            }
            UploadContext manager = new UploadContext(this.context, new UploadExecutor(this.uploader, this.uploadParams));
            if (this.source == null) {
                this.source = "noah";
            }
            manager.source = this.source;
            if (this.processors != null) {
                // The list is wrapped read-only, not copied, so later changes to the builder's
                // list still show through.
                manager.processors = Collections.unmodifiableList(this.processors);
            }
            return manager;
        }
    }

    /**
     * The volatile field lets the unlocked check see a fully built instance, and the lock stops
     * two threads from each building a default.
     */
    public static UploadContext getInstance() {
        if (instance == null) {
            synchronized (UploadContext.class) {
                if (instance == null) {
                    instance = new Builder().build();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance without locking; later getInstance calls return it.
     */
    public static void setInstance(UploadContext uploadContext) {
        instance = uploadContext;
    }

    UploadContext(Context context, UploadExecutor executor) {
        this.executor = executor;
        this.context = context;
    }

    /**
     * Returns at once; the outcome arrives only through the request's callback, if one is set.
     */
    public final void upload(UploadRequest2 task) {
        if (task == null) {
            throw new IllegalArgumentException("Param upload task should not be null!");
        }
        String srcFilePath = task.srcFilePath;
        if (srcFilePath == null || srcFilePath.length() == 0) {
            throw new IllegalArgumentException("srcFilePath of the UploadTask should not be empty!");
        }
        UploadTaskRunnable ut = new UploadTaskRunnable(this, TaskType.NETWORK, task);
        ThreadDispatcher.executeTask(ut);
    }

    /**
     * Leaves a source the caller set untouched, including an empty one.
     */
    public final void applyDefaultSource(UploadRequest2 task) {
        if (task.source == null) {
            task.source = this.source;
        }
    }

    // Returns false as soon as a processor fails with an IOException.
    public final boolean runProcessors(UploadRequest2 task) {
        // Processors run in list order on the same request, so each sees what earlier ones
        // changed; other exception types are not caught here.
        try {
            for (FileProcessor processor : this.processors) {
                if (processor.accept(task)) {
                    processor.process(this, task);
                }
            }
            return true;
        } catch (IOException e) {
            if (StatLog.DEBUG) {
            }
            return false;
        }
    }
}
