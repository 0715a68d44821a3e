/*
 * Returns a "RantuCrashLogs" folder in the parent of the app's files directory, but only in the
 * main process.
 */
package com.ct.rantu.libraries.crash;

import android.content.Context;

import com.ct.rantu.platformadapter.setting.ProcessHelper;

import java.io.File;

/**
 * Crash 日志路径
 */
public final class CrashLogFiles {

    /**
     * crash log存放目录
     *
     * @param context
     * @return
     */
    public static File getLogDirectory(Context context) {
        File ret = null;
        File dataDir = context.getFilesDir();
        if (dataDir != null) {
            String folderName = null;
            // Other processes get null, and so does a call where getFilesDir returns null; callers
            // must handle a null result.
            if (ProcessHelper.getInstance().isMainProcess()) {
                folderName = "RantuCrashLogs";
            }
            if (folderName != null) {
                ret = new File(dataDir.getParentFile(), folderName);
            }
        }
        return ret;
    }

}
