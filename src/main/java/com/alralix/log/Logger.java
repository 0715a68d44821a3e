/*
 * Gates Android log output behind two static switches that every call reads. Info, warn, error and
 * exception lines need enabled, and debug lines need debugEnabled as well. All lines share one
 * tag, and nothing is logged until a setter turns logging on.
 */
package com.alralix.log;

import android.util.Log;

/**
 * The image loader's log: info, warn and error lines while enabled, debug lines while debug
 * logging is on too. Messages with arguments are formatted with String.format.
 */
public final class Logger {
    private static final String TAG = "AlraLix";
    /**
     * Volatile so that a switch flipped on one thread is seen by logging calls on other threads;
     * both flags start off.
     */
    private static volatile boolean enabled = false;
    private static volatile boolean debugEnabled = false;

    private Logger() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Writes the same flag as setEnabled, and isLogEnabled reads it back just like isEnabled.
     */
    public static void setLogEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setDebugLogEnabled(boolean enable) {
        debugEnabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLogEnabled() {
        return enabled;
    }

    public static void debug(String message, Object... args) {
        if (enabled && debugEnabled) {
            Log.d(TAG, format(message, args));
        }
    }

    public static void info(String message, Object... args) {
        if (enabled) {
            Log.i(TAG, format(message, args));
        }
    }

    public static void warn(String message, Object... args) {
        if (enabled) {
            Log.w(TAG, format(message, args));
        }
    }

    public static void error(String message, Object... args) {
        if (enabled) {
            Log.e(TAG, format(message, args));
        }
    }

    public static void logException(Throwable e) {
        if (enabled) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private static String format(String message, Object... args) {
        // With no arguments the message is passed through unchanged, so a lone '%' in it never
        // reaches String.format.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
