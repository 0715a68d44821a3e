/*
 * Runs as a framework Task that copies one image file into the device's public Pictures directory
 * under a name built from the current time in milliseconds. When the copy ends, it posts a toast
 * with the outcome to the main thread. The constructor only stores the fragment and file and
 * passes type and priority to Task.
 */
package com.ct.rantu.business.homepage.fragment;

import android.os.Environment;

import cn.brivovia.genericframework.tools.FileOps;

import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

import java.io.File;
import java.io.IOException;

/**
 * Copies a cached image into the shared Pictures folder and says on the main thread how it went.
 */
final class SaveImageTask extends Task {
    final GalleryFragment fragment;
    final File file;

    SaveImageTask(GalleryFragment fragment, TaskType type, TaskPriority priority, File file) {
        super(type, priority);
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void run() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String message = "图片已保存到相册";
        try {
            // Only an IOException switches the message to the failure text; any other exception
            // thrown here leaves run before the toast is posted.
            FileOps.copyFile(file, dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        } catch (IOException e) {
            message = "图片保存失败";
        }
        // The message is copied into a final local so the anonymous Runnable can capture it, and
        // the toast is shown from the main thread.
        final String result = message;
        ThreadDispatcher.postToMain(new Runnable() {
            @Override
            public void run() {
                NGToast.showMessage(result);
            }
        });
    }
}
