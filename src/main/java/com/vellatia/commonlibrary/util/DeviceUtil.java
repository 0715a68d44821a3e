/*
 * Static device helpers for status-bar height, screen size, dp-to-pixel conversion, clipboard copy
 * and total memory. The no-argument overloads use the context held by UtilSetting, and lookups
 * that fail or find no window manager return 0 rather than throwing.
 */
package com.vellatia.commonlibrary.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.vellatia.commonlibrary.setting.UtilSetting;
import com.vellatia.commonlibrary.stat.log.StatLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public final class DeviceUtil {

    /**
     * Get status bar height on device.
     *
     * @param context Context.
     * @return Status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;

        try {
            // Reads the platform's internal dimen class by reflection; its status_bar_height field
            // holds a resource id, which the app's resources turn into pixels. Any reflection or
            // lookup failure leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception ignored) {
            //nothing
        }

        return statusBarHeight;
    }

    /**
     * 获取 {@link Display}
     *
     * @param context Current context
     * @return @null 或 真实 @{@link Display}
     */
    private static Display getDefaultDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A null WindowManager yields null, which the width and height getters turn into 0.
        return wm == null ? null : wm.getDefaultDisplay();
    }

    /**
     * 获取屏幕宽
     *
     * @return 像素值
     */
    public static int getScreenWidth(Context context) {
        Display display = getDefaultDisplay(context);

        int width = 0;
        if (display != null) {
            width = display.getWidth();
        }

        return width;
    }

    /**
     * 获取屏幕宽
     *
     * @return 像素值
     */
    public static int getScreenWidth() {
        UtilSetting.getInstance();
        return getScreenWidth(UtilSetting.getContext());
    }

    /**
     * 获取屏幕高
     *
     * @return 像素值
     */
    public static int getScreenHeight(Context context) {
        Display display = getDefaultDisplay(context);

        int height = 0;
        if (display != null) {
            height = display.getHeight();
        }

        return height;
    }

    /**
     * 获取屏幕高
     *
     * @return 像素值
     */
    public static int getScreenHeight() {
        UtilSetting.getInstance();
        return getScreenHeight(UtilSetting.getContext());
    }


    public static int dpToPx(Context context, float dp) {
        // The density from the first caller's context is kept for the process, and later contexts
        // are not consulted. Adding 0.5 before truncating rounds to nearest: density 2.75 and 10
        // dp give 27.5 + 0.5 = 28.0, so 28 px.
        if (cachedDensity == -1) {
            cachedDensity = context.getResources().getDisplayMetrics().density;
        }

        return (int) (cachedDensity * dp + 0.5f);
    }

    /**
     * Copy text to user's clipboard.
     *
     * @param context Activity.
     * @param text    Text to be copied.
     */
    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 从proc/meminfo中获取total memory 单位为kb
     */
    public static int getMemTotal() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/meminfo")));
            String line = br.readLine();
            if (!TextUtils.isEmpty(line)) {
                // The first line is split on runs of whitespace and its second token parsed:
                // "MemTotal:  3850000 kB" becomes ["MemTotal:", "3850000", "kB"], giving 3850000.
                // An empty line, a missing file or a non-numeric token yields 0.
                String[] sArr = line.split("\\s+");
                return Integer.parseInt(sArr[1]);
            }
        } catch (Exception e) {
            boolean debug = StatLog.DEBUG;
        } finally {
            // The reader is closed on every path, including the early return above.
            closeQuietly(br);
        }
        return 0;
    }

    /**
     * Null is skipped and an IOException from close is swallowed.
     */
    private static void closeQuietly(Closeable r) {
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
     * -1 marks the density as not yet read; dpToPx fills it on first use.
     */
    private static float cachedDensity = -1;
    private static float cachedFontScale = -1;

    private static int cachedCount = 0;

    private static double cachedRatio = 0D;

    private static String imei = "";


}
