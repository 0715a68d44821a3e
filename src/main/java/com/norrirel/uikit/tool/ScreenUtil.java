/*
 * Reads screen size and system values, partly through reflection on platform classes, and turns
 * any failure into a default: 0 for sizes and null for properties.
 */
package com.norrirel.uikit.tool;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtil {
    private static int cachedValue;
    private static float cachedScale;

    static {
        cachedValue = 0;
        cachedScale = -1.0f;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the status bar dimension id from a static field of the internal R$dimen class.
            // Any lookup, access or parse error leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            int statusBarHeightId = Integer.parseInt(c.getField("status_bar_height").get(c.newInstance()).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception ignored) {
        }
        return statusBarHeight;
    }

    /**
     * Returns null when the window service is unavailable, and both size getters turn that into 0.
     */
    private static Display getDefaultDisplay(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getDefaultDisplay();
    }

    public static int getScreenWidth(Context context) {
        Display display = getDefaultDisplay(context);
        if (display != null) {
            return display.getWidth();
        }
        return 0;
    }

    public static int getScreenHeight(Context context) {
        Display display = getDefaultDisplay(context);
        if (display != null) {
            return display.getHeight();
        }
        return 0;
    }

    public static String getSystemProperty(String key) {
        String result = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // Calls the static get(String) of the hidden SystemProperties class, so the receiver
            // argument is ignored. A missing class or method, or a null result, returns null.
            Object ret = systemProperties.getDeclaredMethod("get", new Class[]{String.class}).invoke(systemProperties, new Object[]{key});
            if (ret != null) {
                result = ret.toString();
            }
        } catch (Exception e) {
        }
        return result;
    }

}
