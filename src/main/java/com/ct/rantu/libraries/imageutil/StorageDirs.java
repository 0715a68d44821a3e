/*
 * Resolves and creates per-app storage directories, preferring the external files directory when
 * storage is mounted and writable and falling back to internal files storage otherwise.
 */
package com.ct.rantu.libraries.imageutil;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageDirs {
    /**
     * Any exception from the state query is treated as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }

    static File ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The File is returned whether or not mkdirs succeeded.
            dir.mkdirs();
        }
        return dir;
    }

    public static File getAppSubDir(Context context, String subdir) {
        String path = null;
        if (isExternalStorageMounted()) {
            try {
                File dir = context.getExternalFilesDir(null);
                // A null or read-only external directory sends the lookup to the internal fallback
                // below.
                if (dir != null && dir.canWrite()) {
                    path = dir.getAbsolutePath() + File.separator + subdir;
                }
            } catch (Exception e) {
            }
        }
        if (path == null) {
            path = context.getFilesDir().getAbsolutePath() + File.separator + subdir;
        }
        return ensureDirectory(path);
    }
}
