/*
 * File-system helpers for closing streams, measuring and deleting trees, formatting byte counts,
 * recreating files, reading free and total space through StatFs and locating the app's external
 * files directory. The deletion helpers differ: deleteAndMeasure returns the bytes removed,
 * deleteRecursive returns whether the whole tree went and stops at the first failure, and
 * deletePath removes what it can silently. Errors are swallowed throughout and surface as 0, -1,
 * false or null.
 */
package com.vellatia.commonlibrary.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public final class FileUtil {
    private static final Map<String, Lock> fileLocks = new HashMap<>(0);

    /**
     * A null argument is skipped and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable r) {
        try {
            if (r instanceof Closeable) {
                if (r != null)
                    r.close();
            }
        } catch (IOException e) {
            boolean debug = StatLog.DEBUG;
        }
    }

    /**
     * Delete file recursively and return total file size in bytes before deletion.
     */
    public static long deleteAndMeasure(File dirOrFile) {
        long totalSize = 0;
        // Only regular files found inside a directory are measured, each before its delete and
        // counted even if that delete fails; a regular file passed in directly is deleted with a
        // result of 0, and a missing path returns 0.
        if (dirOrFile.exists()) {
            if (dirOrFile.isDirectory()) {
                File[] listFiles = dirOrFile.listFiles();
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        if (listFiles[i].isDirectory()) {
                            totalSize += deleteAndMeasure(listFiles[i]);
                        } else {
                            totalSize += listFiles[i].length();
                            listFiles[i].delete();
                        }
                    }
                }
            }
        }

        // Runs after the children are handled so a directory is empty when deleted; on a missing
        // path it does nothing.
        dirOrFile.delete();
        return totalSize;
    }

    public static final DecimalFormat sizeFormat = new DecimalFormat("0.0");

    /**
     * Format size with a unit suffix: G, M, K or B.
     */
    public static String formatSize(long sizeBytes) {
        String result;

        // Thresholds are powers of 1024 computed in long; 1536 bytes gives "1.5K", 1073741824
        // gives "1.0G", and 500 gives "500B" without a decimal.
        if (sizeBytes >= (1024L * 1024 * 1024)) {
            result = sizeFormat.format(((double) sizeBytes) / (1024L * 1024 * 1024)) + "G";
        } else if (sizeBytes >= (1024L * 1024)) {
            result = sizeFormat.format(((double) sizeBytes) / (1024L * 1024)) + "M";
        } else if (sizeBytes >= 1024L) {
            result = sizeFormat.format(((double) sizeBytes) / 1024L) + "K";
        } else {
            result = sizeBytes + "B";
        }

        return result;
    }

    /**
     * 计算文件或文件夹大小
     *
     * @return 大小
     */
    public static long measureSize(File file) {
        if (file == null) {
            return 0;
        }

        // A missing path is neither a file nor listable, so it reaches the null check below and
        // measures 0.
        if (file.isFile()) {
            return file.length();
        }

        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) {
            return 0;
        }

        for (File subFile : files) {
            if (subFile.isFile()) {
                size += subFile.length();
            } else {
                size += measureSize(subFile);
            }
        }
        return size;
    }

    /**
     * 删除文件目录
     *
     * @param file 文件或目录
     * @return 结果
     */
    public static boolean deleteRecursive(File file) {
        boolean retVal = false;
        // A path that is neither a directory nor an existing file returns false.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                retVal = file.delete();
            } else {
                for (File child : files) {
                    // Stops at the first child that fails, leaving later siblings in place; the
                    // directory itself is deleted only when every child succeeded, so a directory
                    // holding a file that cannot be removed stays and returns false.
                    retVal = deleteRecursive(child);

                    if (!retVal) {
                        break;
                    }
                }
                if (retVal) {
                    retVal = file.delete();
                }
            }
        } else {
            if (file.exists() && file.isFile()) {
                retVal = file.delete();
            }
        }
        return retVal;
    }

    /**
     * 删除文件或目录
     *
     * @param file 文件或目录
     */
    private static void deleteTree(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                int count = (files == null) ? 0 : files.length;

                // Children go first so the directory is empty by the final delete; results are
                // ignored.
                for (int i = 0; i < count; i++) {
                    deleteTree(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * 根据指定路径删除文件或目录
     *
     * @param filePath 路径
     */
    public static void deletePath(String filePath) {
        try {
            File file = new File(filePath);
            // Exceptions such as a NullPointerException from a null path are swallowed.
            deleteTree(file);
        } catch (Exception e) {
        }
    }

    private static File createFile(String filePath) {
        File file = new File(filePath);
        // An existing file is removed so the caller starts from a new empty file; missing parents
        // are created, and a failure here leaves the returned File possibly absent on disk.
        if (file.exists()) {
            file.delete();
        }

        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }

                file.createNewFile();
            } catch (Exception e) {
            }
        }
        return file;
    }

    /**
     * 新建file对象，已存在的文件会先被删除
     *
     * @param path 文件路径
     * @return 文件对象
     */
    public static File getOrCreateFile(String path) {
        return createFile(path);
    }

    /**
     * Check available disk space.
     */
    public static boolean hasEnoughSpace(String filepath, long requiredSize) {
        try {
            // getAvailableBytes returns -1 on failure, so with any non-negative requiredSize an
            // unreadable path gives false.
            return getAvailableBytes(filepath) >= requiredSize;
        } catch (Exception e) {
            StatLog.logTag();
        }

        return false;
    }

    /**
     * Get available disk space in bytes.
     */
    public static long getAvailableBytes(String path) {
        long retVal = -1;

        try {
            StatFs stat = new StatFs(path);
            long blockSize;
            long availableBlocks;

            // From API 18 the long getters are used; earlier int results are widened into the long
            // locals, so the product below is computed in long, e.g. 4096-byte blocks times
            // 1,000,000 blocks is 4,096,000,000, beyond int range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }

            retVal = (availableBlocks * blockSize);
        } catch (Exception e) {
            StatLog.logTag();
        }

        return retVal;
    }

    /**
     * Get total disk space in bytes.
     */
    public static long getTotalBytes(String path) {
        long retVal = -1;

        try {
            StatFs stat = new StatFs(path);
            long blockSize;
            long blockCount;

            // Same API split as getAvailableBytes; -1 signals that StatFs failed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                blockCount = stat.getBlockCountLong();
            } else {
                blockSize = stat.getBlockSize();
                blockCount = stat.getBlockCount();
            }

            retVal = (blockCount * blockSize);
        } catch (Exception e) {
            StatLog.logTag();
        }

        return retVal;
    }

    private static boolean isExternalStorageWritable() {
        boolean mExternalStorageWriteable = false;

        boolean dirFullAccess = Environment.getExternalStorageDirectory().canWrite();

        try {
            String state = Environment.getExternalStorageState();

            // We can read and write the media
            if (Environment.MEDIA_MOUNTED.equals(state) && dirFullAccess) {
                mExternalStorageWriteable = true;
            }
        } catch (Exception e) {
        }

        return mExternalStorageWriteable;
    }

    /**
     * 获取外部存储器的目录
     */
    public static File getExternalDir(Context context, String dir) {
        if (!isExternalStorageWritable()) {
            return null;
        }

        File directory = context.getExternalFilesDir(dir);

        // When the system gives no directory, a path is built by hand, e.g. package
        // com.example.app and dir "logs" give /sdcard/Android/data/com.example.app/files/logs, and
        // created with mkdirs.
        if (directory == null) {
            directory = new File("/sdcard/Android/data/" + context.getPackageName() + "/files/" + dir);
            directory.mkdirs();
        }

        // Returns null if the directory still does not exist, e.g. when mkdirs failed.
        if (!directory.exists()) {
            return null;
        }

        return directory;
    }

}
