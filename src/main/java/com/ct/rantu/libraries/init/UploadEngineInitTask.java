/*
 * Main-process init step that builds the shared UploadContext. It takes the file server URL from
 * dynamic config, tags uploads with source noah, adds one ImageFileProcessor, and installs the
 * built context as the global instance.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;
import android.text.TextUtils;

import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.init.initlib.IInitTask;
import com.ct.rantu.libraries.upload.UploadContext;
import com.ct.rantu.libraries.upload.processor.ImageFileProcessor;

import java.util.ArrayList;

/**
 * 初始化上传引擎
 *
 */
final class UploadEngineInitTask implements IInitTask {
    final NormalInitTaskFlow flow;
    final Context context;

    UploadEngineInitTask(NormalInitTaskFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public final void execute() {
        DynamicConfigCenter dynamicConfigCenter = DynamicConfigCenter.getInstance();
        String value = dynamicConfigCenter.getString("global_file_server_url");
        UploadContext.Builder builder = new UploadContext.Builder();
        builder.context = context;
        // An empty or missing config value becomes an empty string, so serverUrl is never null
        // here.
        builder.serverUrl = TextUtils.isEmpty(value) ? "" : value;
        builder.source = "noah";
        ImageFileProcessor processor = new ImageFileProcessor();
        // The builder's processor list may start null, so it is created before the image processor
        // is added.
        if (builder.processors == null) {
            builder.processors = new ArrayList<>();
        }
        builder.processors.add(processor);
        UploadContext.setInstance(builder.build());
    }
}
