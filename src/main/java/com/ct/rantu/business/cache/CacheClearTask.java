package com.ct.rantu.business.cache;

import android.os.Environment;
import android.text.TextUtils;

import com.vellatia.commonlibrary.thread.task.g;
import com.vellatia.commonlibrary.thread.task.h;

import java.io.File;
import java.util.HashMap;

/**
 * 清理缓存
 */
public final class CacheClearTask extends g {

    final CacheManager cacheManager;
    final boolean showToast;

    public CacheClearTask(CacheManager cacheManager, h taskType) {
        super(taskType);
        this.cacheManager = cacheManager;
        // Tasks built with this constructor always show the toast.
        this.showToast = true;
    }

    @Override
    public final void run() {
        // log日志：存储可用比例及下载目录大小
        HashMap<String, String> map = new HashMap<>();
        // av_pr is aw over bC for the data directory, rounded; the 1.0F factor forces float
        // division.
        map.put("av_pr",
                String.valueOf(Math.round(com.vellatia.commonlibrary.util.g.aw(Environment.getDataDirectory().getPath())
                        * 1.0F / com.vellatia.commonlibrary.util.g.bC(Environment.getDataDirectory().getPath()))));
        String externalRoot;
        if (Environment.getExternalStorageState().equals("mounted")) {
            externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            externalRoot = "";
        }
        // Download folder under the app's external data path; it is empty when storage is not
        // mounted.
        String downloadDir = TextUtils.isEmpty(externalRoot) ? ""
                : externalRoot + File.separator + "Android" + File.separator + "data" + File.separator
                + cacheManager.context.getPackageName() + File.separator + "Download/";
        map.put("dn_sz_kb", String.valueOf(com.vellatia.commonlibrary.util.g.q(new File(downloadDir)) / 1024L));
        com.vellatia.commonlibrary.stat.aclog.a_2.bq("ac_usr_cl_cche").bu("tech_android").l(map).commit();
        // 清除缓存操作
        CacheManager.clearCache(cacheManager, showToast);

        // Decremented after the clear, so the count drops once per completed run.
        cacheManager.pendingTasks.decrementAndGet();
    }
}
