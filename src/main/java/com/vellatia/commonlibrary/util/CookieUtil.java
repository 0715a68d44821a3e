/*
 * Stores one name=value cookie for a domain in the WebView CookieManager; any failure is
 * swallowed, so callers get no signal.
 */
package com.vellatia.commonlibrary.util;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.vellatia.commonlibrary.setting.UtilSetting;
import com.vellatia.commonlibrary.stat.log.StatLog;

public final class CookieUtil {
    /**
     * @param domain cookie所属域，以.为间隔
     * @param name   key
     * @param value  value
     */
    public static void setCookie(String domain, String name, String value) {
        // For name "token" and value "abc" the cookie string is "token=abc".
        String cookie_value = String.format("%s=%s", name, value);
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Before Lollipop a CookieSyncManager is created from UtilSetting's context before the
            // cookie is set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                UtilSetting.getInstance();
                CookieSyncManager.createInstance(UtilSetting.getContext());
            }
            cookieManager.setCookie(domain, cookie_value);

        } catch (Exception e) {
            boolean debug = StatLog.DEBUG;
        }
    }
}
