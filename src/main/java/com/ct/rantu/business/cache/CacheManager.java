/*
 * Clears an app's caches and compacts its Realm files, reporting the bytes freed. clearCache
 * empties the internal and external cache directories through calculateDirSize, which counts only
 * children whose delete succeeds. It then compacts each .realm file at the top of the files
 * directory and adds each shrink to the total. When asked, it shows a toast: an empty-cache tip
 * below 1024 bytes, else the formatted total.
 */
package com.ct.rantu.business.cache;

import android.content.Context;
import android.widget.Toast;

import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.util.FileUtil;
import com.ct.rantu.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 缓存管理
 */
public final class CacheManager {

    final Context context;

    /**
     * Atomic counter shared with CacheClearTask, which decrements it at the end of run.
     */
    public AtomicInteger pendingTasks = new AtomicInteger(0);

    public CacheManager(Context context) {
        this.context = context;
    }

    /**
     * 删除目录下的内容，返回成功删除部分的大小
     */
    static long calculateDirSize(File dir) {
        long size = 0;
        // A null directory, as getExternalCacheDir can return, or one that is not writable yields
        // 0; listFiles may also return null on an I/O error.
        if (dir != null && dir.canWrite()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    // The size is read first because it is counted only if the delete then returns true.
                    long childSize = FileUtil.measureSize(child);

                    // A child whose delete fails adds nothing, even if part of it was removed, so
                    // the total reflects only fully deleted children.
                    final boolean successful = FileUtil.deleteRecursive(child);
                    if (successful) {
                        size += childSize;
                        if (com.vellatia.commonlibrary.stat.log.StatLog.DEBUG) {
                            new StringBuilder(" >>> cache remove: ")
                                    .append(child.getName())
                                    .append(" size: ")
                                    .append(childSize / 1024)
                                    .append("KB");
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * 清空缓存操作
     */
    static void clearCache(CacheManager cacheManager, boolean showToast) {
        long cacheSize = 0;

        // 1. 清空存储内部缓存数据
        cacheSize += calculateDirSize(cacheManager.context.getCacheDir());
        // 2. 清空存储外部缓存数据
        cacheSize += calculateDirSize(cacheManager.context.getExternalCacheDir());

        // 3. 收缩Realm
        long compactSize = 0;
        // Only the top level of the files directory is scanned; a null result means there is no
        // directory or an I/O error.
        File[] realmFiles = cacheManager.context.getFilesDir().listFiles(new CacheFileFilter(cacheManager));
        if (null != realmFiles) {
            for (int i = 0; i < realmFiles.length; i++) {
                File realmFile = realmFiles[i];
                // The length is read before compactRealm so the difference gives the shrink. For
                // example, 4096 bytes before and 1024 after counts 3072.
                long realmSize = realmFile.length();

                final String DB_NAME = realmFile.getName();
                // Realm's default directory is the app files directory, so naming the
                // configuration after the file targets that same file.
                if (Realm.compactRealm(new RealmConfiguration.Builder().name(DB_NAME).build())) {
                    long realmChange = realmSize - realmFile.length();

                    if (com.vellatia.commonlibrary.stat.log.StatLog.DEBUG) {
                        new StringBuilder(" >>> Realm: ")
                                .append(DB_NAME)
                                .append(" compact size: ")
                                .append(realmChange / 1024)
                                .append("KB");
                    }
                    compactSize += realmChange;
                }
            }
        }
        cacheSize += compactSize;

        // 4. Toast提示
        if (showToast) {
            // For example, a total of 900 bytes shows the empty-cache tip, while 2048 bytes shows
            // the formatted size.
            if (cacheSize < 1024) {
                // 清理的缓存低于1K时，提示无可清理的缓存
                NGToast.makeToast(cacheManager.context, cacheManager.context.getString(R.string.tips_clear_empty_cache),
                        Toast.LENGTH_SHORT).show();
            } else {
                String cacheSizeText = FileUtil.formatSize(cacheSize);
                String cacheClearText = cacheManager.context.getString(R.string.tips_clear_cache, cacheSizeText);
                NGToast.makeToast(cacheManager.context, cacheClearText, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
