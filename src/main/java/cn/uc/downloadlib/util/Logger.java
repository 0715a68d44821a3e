/*
 * Writes the engine's log lines through android.util.Log. Each method first tests its bit in a
 * shared mask that setLevel can change from any thread.
 */
package cn.uc.downloadlib.util;

import android.util.Log;

/**
 * The engine's log, to android.util.Log under "downloadlib". The level is a bit mask (1 debug,
 * 2 info, 4 warn, 8 error); messages with arguments are String.format patterns.
 */
public final class Logger {

    private static final String TAG = "downloadlib";
    /**
     * The default 4 | 8 = 12 lets only warnings and errors through; setLevel(1 | 8) would enable
     * debug and error instead.
     */
    private static volatile int level = 4 | 8;

    private Logger() {
    }

    public static void setLevel(int mask) {
        level = mask;
    }

    public static void debug(String msg, Object... args) {
        if ((level & 1) != 0) {
            Log.d(TAG, format(msg, args));
        }
    }

    public static void info(String msg, Object... args) {
        if ((level & 2) != 0) {
            Log.i(TAG, format(msg, args));
        }
    }

    public static void warn(String msg, Object... args) {
        if ((level & 4) != 0) {
            Log.w(TAG, format(msg, args));
        }
    }

    public static void error(String msg, Object... args) {
        if ((level & 8) != 0) {
            Log.e(TAG, format(msg, args));
        }
    }

    /**
     * Without arguments the message is returned untouched, so a literal '%' in it is harmless. A
     * pattern that String.format rejects falls back to the raw message followed by the argument
     * list.
     */
    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg + " " + java.util.Arrays.toString(args);
        }
    }
}
