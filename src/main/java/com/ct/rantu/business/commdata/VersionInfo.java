/*
 * Exposes the app's build id, version name and version code as fixed static values, plus the
 * package name read from a Context.
 */
package com.ct.rantu.business.commdata;

import android.content.Context;

/**
 * App Version相关信息，统一在此处定义。
 */
public final class VersionInfo {
    private static String buildId = "1711071629";
    private static String versionName = "2.0.2.0";
    private static int versionCode = 20200;

    /**
     * 构造出的BuildId。
     */
    public static String getBuildId() {
        return buildId;
    }

    /**
     * App版本名。
     */
    public static String getVersion() {
        return versionName;
    }

    /**
     * App版本号。
     */
    public static int getVersionCode() {
        return versionCode;
    }

    // ========== 以下包含App资源相关 ==================================

    /**
     * 应用包名
     */
    public static String getAppPackageName(Context context) {
        // Read from the given Context on each call rather than stored in a field.
        return context.getPackageName();
    }
}
