/*
 * Helpers for the crop flow: closing streams quietly, copying EXIF orientation, turning file or
 * content URIs into files, and making the camera capture file under a crop cache folder.
 * ProgressDialogTask runs a task on the calling thread and then posts a DismissDialogTask to a
 * handler. It also registers as a lifecycle listener, so its dialog hides on stop, shows again on
 * start and is dismissed on destroy.
 */
package com.ct.rantu.libraries.crop;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.imageutil.StorageDirs;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 裁切图片用到的工具类
 * 
 */
public final class CropUtils {
    /**
     * 关闭指定的流，忽略关闭时抛出的任何异常。
     * 
     * @param closable 要关闭的流
     */
    public static void closeSilently(Closeable closable) {
        // A null stream is ignored, so callers can pass one that never opened.
        if (closable == null) {
            return;
        }

        try {
            // Catching Throwable swallows errors as well as exceptions thrown by close.
            closable.close();
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * 从src同步扩展数据拷贝到dst
     * 
     * @param srcFile 源文件
     * @param dstFile 目标文件
     */
    public static boolean copyExifData(File srcFile, File dstFile) {
        if (srcFile == null || dstFile == null) {
            return false;
        }

        try {
            ExifInterface exifsrc = new ExifInterface(srcFile.getAbsolutePath());
            ExifInterface exifdst = new ExifInterface(dstFile.getAbsolutePath());
            // Only the orientation tag is copied, and saveAttributes rewrites dstFile in place.
            exifdst.setAttribute(ExifInterface.TAG_ORIENTATION, exifsrc.getAttribute(ExifInterface.TAG_ORIENTATION));
            exifdst.saveAttributes();
            return true;
        } catch (Exception e) {
            // Any failure, such as an unreadable file, is logged and reported as false.
            StatLog.log("ImageCrop#Error copying Exif data#" + e);
        }

        return false;
    }

    public static File getFileFromUri(final ContentResolver resolver, final Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            // File URIs map straight to their path, and no check is made that the file exists.
            return new File(uri.getPath());
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                final String[] sFilePathColumns = {
                        MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME
                };
                // Only the first row is read, and a null cursor or an empty result falls through
                // to null.
                cursor = resolver.query(uri, sFilePathColumns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int columnIndex;

                    // For this provider, the display name column is read instead of the data path.
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        columnIndex = cursor.getColumnIndex("_display_name");
                    } else {
                        columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    }
                    // getColumnIndex gives -1 for an absent column, and an empty path also yields
                    // null.
                    if (columnIndex != -1) {
                        final String path = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(path)) {
                            return new File(path);
                        }
                    }
                }
            } catch (SecurityException ex) {
                // 无权限读取时返回null
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 获取相机拍照的临时保存路径
     */
    public static Uri getCameraImageUri(final Context context) {
        if (context == null) {
            return null;
        }
        final String cropCacheFolder = getCropCacheDir(context);
        // Each call returns the same path, so a new capture replaces the previous camera.jpg.
        return getFileUri(cropCacheFolder + "/camera.jpg");
    }

    /**
     * Uses the app's external DCIM files folder when storage is mounted; if the system returns
     * none, it builds a path from the package name. If that folder does not exist it falls back to
     * files/cache in internal storage, and it always returns a crop subfolder of the chosen base.
     */
    static String getCropCacheDir(Context context) {
        File dir = null;
        String dirType = Environment.DIRECTORY_DCIM;
        boolean isExternalStorageMounted = StorageDirs.isExternalStorageMounted();
        if (isExternalStorageMounted) {
            dir = context.getExternalFilesDir(dirType);
            if (dir == null) {
                dir = new File("/sdcard/Android/data/" + context.getPackageName() + "/files/" + dirType);
                dir.mkdirs();
            }
            if (!dir.exists()) {
                dir = null;
            }
        }

        if (dir == null) {
            dir = new File(context.getFilesDir(), "cache");
        }

        // mkdirs results are ignored, so the returned path may not exist if creation failed.
        dir.mkdirs();
        File crop = new File(dir, "crop");
        crop.mkdirs();
        return crop.getAbsolutePath();
    }

    /**
     * Creates the file and its parent folders when missing, so the URI names an existing file. It
     * returns null for a null path, a path with no parent, or a creation error.
     */
    public static Uri getFileUri(String filePath) {
        Uri uri = null;
        if (filePath != null) {
            File file = new File(filePath);
            try {
                if (!file.exists()) {
                    File parentDir = file.getParentFile();
                    if (parentDir == null) {
                        StatLog.log("Crop#Could not found parent dir.");
                        return uri;
                    }

                    parentDir.mkdirs();
                    file.createNewFile();
                }
                uri = Uri.fromFile(file);
            } catch (IOException e) {
                StatLog.log("Crop#Could not create file.");
            } catch (Exception e) {
                StatLog.log("Crop#getFileUri error.");
            }
        }
        return uri;
    }

    static final class ProgressDialogTask extends MonitoredActivity.LifeCycleAdapter implements Runnable {
        /**
         * The same instance is posted and removed, so removeCallbacks can cancel a dismissal that
         * is already queued.
         */
        private final Runnable dismissRunnable = new DismissDialogTask(this);
        final MonitoredActivity activity;
        final ProgressDialog dialog;
        private final Runnable task;
        private final Handler mHandler;

        public ProgressDialogTask(MonitoredActivity activity, Runnable task, ProgressDialog dialog, Handler handler) {
            this.activity = activity;
            this.dialog = dialog;
            this.task = task;
            // The task registers itself here, and DismissDialogTask unregisters it.
            this.activity.addLifeCycleListener(this);
            this.mHandler = handler;
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } finally {
                // finally makes the dialog dismissal get posted even when the task throws.
                this.mHandler.post(this.dismissRunnable);
            }
        }

        @Override
        public final void onActivityDestroyed(MonitoredActivity activity) {
            // On destroy, dismissal runs at once and any queued copy is cancelled, so it never
            // runs twice. Unregistering inside the notify loop works because that loop walks a
            // snapshot.
            this.dismissRunnable.run();
            this.mHandler.removeCallbacks(this.dismissRunnable);
        }

        @Override
        public final void onActivityStopped(MonitoredActivity activity) {
            // hide keeps the dialog alive, so onActivityStarted can show it again.
            this.dialog.hide();
        }

        @Override
        public final void onActivityStarted(MonitoredActivity activity) {
            this.dialog.show();
        }
    }
}
