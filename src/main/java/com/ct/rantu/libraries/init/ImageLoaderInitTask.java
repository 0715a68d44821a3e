/*
 * Key-flow init step, registered for every process, that builds an image loader configuration and
 * initialises the shared AlraLix image loader with it. Any executor or default display option left
 * unset on a fresh builder is filled in before the configuration is built.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

import com.ct.rantu.libraries.init.initlib.IInitTask;
import com.alralix.core.AlraLixImpl;
import com.alralix.export.DisplayOptions;
import com.alralix.export.IImageLoader;
import com.alralix.export.ImageLoaderConfiguration;

import com.alralix.util.CacheKeys;

final class ImageLoaderInitTask implements IInitTask {
    final KeyInitTaskFlow flow;
    final Context context;

    ImageLoaderInitTask(KeyInitTaskFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public final void execute() {
        IImageLoader loader = AlraLixImpl.getInstance();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // 未设置的线程池和显示选项使用默认值，已设置的标记为自定义
        if (builder.taskExecutor == null) {
            // The main and cached executors come from separate createExecutor calls with the same
            // pool size, priority and processing type.
            builder.taskExecutor = CacheKeys.createExecutor(builder.threadPoolSize, builder.threadPriority,
                    builder.tasksProcessingType);
        } else {
            builder.customExecutor = true;
        }
        if (builder.cachedTaskExecutor == null) {
            builder.cachedTaskExecutor = CacheKeys.createExecutor(builder.threadPoolSize, builder.threadPriority,
                    builder.tasksProcessingType);
        } else {
            builder.customCachedExecutor = true;
        }
        if (builder.defaultDisplayOptions == null) {
            builder.defaultDisplayOptions = DisplayOptions.createDefault();
        }
        // Every default must be filled before this constructor, because the configuration is built
        // from the builder's fields as they stand here.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration(builder);
        loader.init(context, configuration);
    }
}
