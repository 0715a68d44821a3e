/*
 * Identifies the device's system build from system properties read through ScreenUtil and from
 * fixed Build.MANUFACTURER strings. The property check runs at most once: detectMiui caches its
 * result in miuiDetected and sets the two version flags as it goes, and the two public version
 * getters call it lazily before reading those flags. The manufacturer checks keep no cache and
 * read Build.MANUFACTURER on each call.
 */
package com.norrirel.uikit.tool.systembar;

import android.os.Build;
import android.text.TextUtils;
import com.norrirel.uikit.tool.ScreenUtil;

public final class RomUtils {
    /**
     *  miui V9标识
     */
    private static boolean miuiV9Flag = false;
    /**
     *  MIUI版本号是否至少是v4
     */
    private static boolean miuiVersionAtLeast4Flag = false;
    /**
     * This is a three-state cache. Null means detection has not run yet, so the getters check it,
     * rather than the flags, to decide whether detectMiui must run.
     */
    private static Boolean miuiDetected;
    /**
     * 是否是MIUI系统
     *
     * @return boolean true代表是MIUI系统
     */
    private static boolean detectMiui() {
        if (miuiDetected == null) {
            String miuiVersionName = ScreenUtil.getSystemProperty("ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(miuiVersionName)) {
                String miuiVersionCode = ScreenUtil.getSystemProperty("ro.miui.ui.version.code");
                if (!TextUtils.isEmpty(miuiVersionCode)) {
                    // A non-numeric version code makes parseInt throw NumberFormatException before
                    // miuiDetected is set, so detection runs again on the next call.
                    int miuiVersion = Integer.parseInt(miuiVersionCode);
                    if (miuiVersion >= 4) {
                        miuiVersionAtLeast4Flag = true;
                    }
                }
                // The name must equal V9 exactly, so V10 or a lowercase v9 leaves the flag false.
                // If only the name property is present, the at-least-4 flag also stays false.
                if ("V9".equals(miuiVersionName)) {
                    miuiV9Flag = true;
                }
                miuiDetected = true;
                return miuiDetected;
            } else {
                miuiDetected = false;
            }
        }
        return miuiDetected;
    }

    public static boolean isMiuiV9() {
        if (miuiDetected == null) {
            detectMiui();
        }
        return miuiV9Flag;
    }

    public static boolean isMiuiVersionAtLeast4() {
        if (miuiDetected == null) {
            detectMiui();
        }
        return miuiVersionAtLeast4Flag;
    }
    /**
     * 是否是魅族系统
     *
     * @return boolean true代表是魅族系统
     */
    public static boolean isMeizu() {
        return "Meizu".equals(Build.MANUFACTURER);
    }
    /**
     * 判断是否是 OPPO
     */
    public static boolean isOppo() {
        // Unlike the other manufacturer checks, this comparison ignores case.
        return "Oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
    /**
     * 是否是锤子(Smartisan)系统
     *
     * @return boolean true代表是锤子系统
     */
    public static boolean isSmartisan() {
        return "smartisan".equals(Build.MANUFACTURER);
    }
    /**
     * 是否是乐视(letv)系统
     *
     * @return boolean true代表是乐视系统
     */
    public static boolean isLetv() {
        return "Letv".equals(Build.MANUFACTURER);
    }
    /**
     * 是否是乐视(LeMobile)系统
     *
     * @return boolean true代表是乐视系统
     */
    public static boolean isLeMobile() {
        return "LeMobile".equals(Build.MANUFACTURER);
    }
     /**
     * 是否是DOOV系统
     *
     * @return boolean true代表是DOOV系统
     */
    public static boolean isDoov() {
        return "DOOV".equals(Build.MANUFACTURER);
    }
}
