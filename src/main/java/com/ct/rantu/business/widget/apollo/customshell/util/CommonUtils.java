/*
 * Static helpers shared by the shell views: finding the Activity behind a Context, formatting a
 * millisecond duration as a clock string, converting dp to pixels, reading the screen width, and
 * building a user-agent fragment from build and locale data. formatTime takes a per-thread
 * Formatter whose buffer is cleared on each get, so its result never carries text from a previous
 * call. The user-agent string is built once and then served from a static cache.
 */
package com.ct.rantu.business.widget.apollo.customshell.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public final class CommonUtils {

    private static ThreadLocal<Formatter> formatterHolder;
    private static HashMap<String, SimpleDateFormat> dateFormatCache;
    private static String userAgentCache;

    static {
        formatterHolder = new FormatterThreadLocal();
        dateFormatCache = new HashMap();
    }

    /**
     * Unwraps only one ContextWrapper level; when that base context is not an Activity, the cast
     * throws, the exception is swallowed, and null comes back, just as for a null context.
     */
    public static Activity getActivity(Context context) {
        Activity activity = null;
        if (context != null) {
            try {
                if ((context instanceof Activity)) {
                    activity = ((Activity) context);
                } else if ((context instanceof ContextWrapper)) {
                    activity = ((Activity) ((ContextWrapper) context).getBaseContext());
                }
            } catch (Exception e) {
            }
        }

        return activity;
    }

    /**
     * Example: 3725000 ms gives 3725 s, so seconds 5, minutes 2 and hours 1, formatted as
     * "1:02:05"; 125000 ms has zero hours and gives "02:05".
     */
    public static String formatTime(int timeMs) {
        Object[] args;
        int seconds = (timeMs / 1000) % 60;
        int minutes = (timeMs / 1000 / 60) % 60;
        // From here the parameter holds whole hours, not milliseconds.
        timeMs = timeMs / 1000 / 60 / 60;
        Formatter formatter = CommonUtils.formatterHolder.get();
        if (timeMs != 0) {
            args = new Object[3];
            args[0] = Integer.valueOf(timeMs);
            args[1] = Integer.valueOf(minutes);
            args[2] = Integer.valueOf(seconds);
            formatter.format("%d:%02d:%02d", args);
        } else {
            args = new Object[2];
            args[0] = Integer.valueOf(minutes);
            args[1] = Integer.valueOf(seconds);
            formatter.format("%02d:%02d", args);
        }

        return formatter.toString();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. density
     * 2.0 and 14 dp gives 28.5, which becomes 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
        // Returns 0 when no WindowManager or display is available.
        return display != null ? display.getWidth() : 0;
    }

    /**
     * Produces "Linux; U; Android " plus release and locale, then model and build id when
     * non-empty, each followed by "; ". An empty cache is treated as unbuilt, so the string is
     * rebuilt on each call until it is non-empty.
     */
    public static String getUserAgent() {
        if (!TextUtils.isEmpty(CommonUtils.userAgentCache)) {
            return CommonUtils.userAgentCache;
        }

        StringBuilder result = new StringBuilder();
        result.append("Linux; U; Android ");
        result.append(Build.VERSION.RELEASE);
        result.append("; ");
        result.append(Locale.getDefault().toString());
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            result.append("; ");
            result.append(model);
        }

        model = Build.ID;
        if (!TextUtils.isEmpty(model)) {
            result.append("; ");
            result.append(model);
        }

        result.append("; ");
        CommonUtils.userAgentCache = result.toString();
        return CommonUtils.userAgentCache;
    }
}
