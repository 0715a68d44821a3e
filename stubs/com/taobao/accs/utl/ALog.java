package com.taobao.accs.utl;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the ACCS SDK's logger: writes to android.util.Log; the extra arguments are
 * key/value pairs or a throwable.
 */
public final class ALog {

    private static boolean useTlog = true;

    private ALog() {
    }

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    public static void i(String tag, String msg, Object... keyValues) {
        Log.i(tag, format(msg, keyValues));
    }

    public static void e(String tag, String msg, Object... keyValues) {
        Log.e(tag, format(msg, keyValues));
    }

    private static String format(String msg, Object... keyValues) {
        return keyValues.length == 0 ? msg : msg + " " + Arrays.toString(keyValues);
    }
}
