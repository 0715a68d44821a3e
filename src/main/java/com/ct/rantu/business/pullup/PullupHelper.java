/*
 * Reads the pullup URL stored in the installed package and checks the per-version shown flag. The
 * flag key is the prefix plus the current version, so each app version gets one fresh pullup.
 */
package com.ct.rantu.business.pullup;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.libraries.zip.ZipPackInfo;

/**
 * 拉活辅助工具
 */
public final class PullupHelper {

    /**
     * PullupManager writes the flag under the same prefix and preferences file; both pairs of
     * constants must stay equal or the shown check never sees the write.
     */
    private static final String PREFIX_PULLUP = "sp_q_download_pullup";
    private static final String SP_MAIN = "app_main";

    /**
     * 获取渠道包装的拉活路径
     *
     * @return 渠道包装中对应的拉活路径，没有则为null
     */
    public static String getPullupUrl(Context context) {
        // Once the flag is set for this version, the package is not read at all.
        if (hasShownPullup(context)) {
            return null;
        }
        String pullupUrl;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reads from the app's own installed package file at sourceDir.
            pullupUrl = ZipPackInfo.getPullup(packageInfo.applicationInfo.sourceDir);
        } catch (Exception e) {
            // Any lookup or read failure is treated the same as having no pullup URL.
            pullupUrl = null;
        }
        return pullupUrl;
    }

    /**
     * 判断是否已经展示过拉活
     *
     * @param context 上下文
     * @return 是否已经展示过拉活
     */
    public static boolean hasShownPullup(Context context) {
        // Example: version 2.1 gives key "sp_q_download_pullup2.1"; an absent key reads as false,
        // meaning not shown.
        String spKey = PREFIX_PULLUP + VersionInfo.getVersion();
        return context.getSharedPreferences(SP_MAIN, Context.MODE_PRIVATE).getBoolean(spKey, false);
    }
}
