/*
 * Logs storage statistics, then clears a CacheManager's caches. It sends an event with the data
 * directory's free ratio and the size of the app's external download directory. It then calls
 * CacheManager.clearCache and finally decrements the manager's pendingTasks counter.
 */
package com.ct.rantu.business.cache;

import android.os.Environment;
import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.vellatia.commonlibrary.util.FileUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 清理缓存
 */
public final class CacheClearTask extends Task {

    final CacheManager cacheManager;
    /**
     * Always true, set by the only constructor, so clearCache shows its toast.
     */
    final boolean showToast;

    public CacheClearTask(CacheManager cacheManager, TaskType taskType) {
        super(taskType);
        this.cacheManager = cacheManager;
        this.showToast = true;
    }

    @Override
    public final void run() {
        // log日志：存储可用比例及下载目录大小
        HashMap<String, String> map = new HashMap<>();
        // av_pr is the available over the total bytes for the data directory, rounded; the 1.0F factor forces float
        // division.
        map.put("av_pr",
                String.valueOf(Math.round(FileUtil.getAvailableBytes(Environment.getDataDirectory().getPath())
                        * 1.0F / FileUtil.getTotalBytes(Environment.getDataDirectory().getPath()))));
        String externalRoot;
        // If external storage is not mounted, externalRoot is empty and so is the download path.
        if (Environment.getExternalStorageState().equals("mounted")) {
            externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            externalRoot = "";
        }
        String downloadDir = TextUtils.isEmpty(externalRoot) ? ""
                : externalRoot + File.separator + "Android" + File.separator + "data" + File.separator
                + cacheManager.context.getPackageName() + File.separator + "Download/";
        // Bytes are divided by 1024 with integer division, so 5000 bytes logs as 4 KB.
        map.put("dn_sz_kb", String.valueOf(FileUtil.measureSize(new File(downloadDir)) / 1024L));
        AcLog.newEvent("ac_usr_cl_cche").setCategory("tech_android").putParams(map).commit();
        // 清除缓存操作
        CacheManager.clearCache(cacheManager, showToast);

        // The decrement comes last, after clearCache returns, so an exception thrown earlier skips
        // it.
        cacheManager.pendingTasks.decrementAndGet();
    }
}
