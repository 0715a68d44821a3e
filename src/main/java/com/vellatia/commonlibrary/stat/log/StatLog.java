/*
 * Logging helpers that run only when StatConfig's print level has bit 0x10 set; they locate the
 * calling frame and format the message. DEBUG, read once from EnvSetting, guards the debug-only
 * blocks in the aclog classes. action is a shortcut to AcLog.newEvent.
 */
package com.vellatia.commonlibrary.stat.log;

import android.webkit.ConsoleMessage;

import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogEntry;

public final class StatLog {
    private static final int levelDebug;
    private static final int levelLog;
    private static final int levelTip;
    private static final int levelWarning;
    private static final int levelError;

    /**
     * Fixed at class load; changing the environment setting later does not change it.
     */
    public static final boolean DEBUG;

    static {
        EnvSetting.getInstance();
        DEBUG = EnvSetting.isDebug();

        // Ordinals of the WebView console message levels.
        levelDebug = ConsoleMessage.MessageLevel.DEBUG.ordinal();
        levelLog = ConsoleMessage.MessageLevel.LOG.ordinal();
        levelTip = ConsoleMessage.MessageLevel.TIP.ordinal();
        levelWarning = ConsoleMessage.MessageLevel.WARNING.ordinal();
        levelError = ConsoleMessage.MessageLevel.ERROR.ordinal();
    }

    /**
     * The single arg is passed on as a one-element varargs array.
     */
    public static void debug(String msg, Object arg) {
        logInternal(msg, arg);
    }

    public static void logTag() {
        if (StatConfig.isLevelEnabled(16)) {
            callerTag();
        }
    }

    private static void logInternal(String msg, Object... arg) {
        if (StatConfig.isLevelEnabled(16)) {
            callerTag();
            format(msg, arg);
        }
    }

    /**
     * An Object[] argument is passed through as the varargs array itself, not wrapped in another
     * array.
     */
    public static void log(String msg, Object... arg) {
        logInternal(msg, arg);
    }

    /**
     * A null msg gives "", and no args gives msg. A msg containing "%" goes through String.format;
     * otherwise the args are appended: ("n=%d", 3) gives "n=3", and ("count ", 3) gives "count 3".
     * A formatting exception or OutOfMemoryError falls back to msg.
     */
    private static String format(String msg, Object... arg) {
        String message;
        if (msg == null) {
            message = "";
        } else {
            if (arg == null || arg.length <= 0) {
                message = msg;
            } else {
                try {
                    if (msg.contains("%")) {
                        message = String.format(msg, arg);
                    } else {
                        StringBuilder buffer = new StringBuilder(msg);
                        for (Object object : arg) {
                            buffer.append(object);
                        }
                        message = buffer.toString();
                    }
                } catch (Exception | OutOfMemoryError e) {
                    message = msg;
                }
            }
        }
        return message;
    }

    private static String callerTag() {
        // Takes the fixed stack frame four below the top and formats it as
        // SimpleClass.method#line. For example, the class name "a.b.Foo" becomes "Foo", and a name
        // without a dot is kept whole because lastIndexOf returns -1.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callerClazzName = caller.getClassName();
        String callerClazz = callerClazzName.substring(callerClazzName.lastIndexOf('.') + 1);
        String callerMethod = caller.getMethodName();
        return callerClazz + "." + callerMethod + "#" + caller.getLineNumber();
    }

    /** A new AcLog event named action; the caller fills and commits it. */
    public static AcLogEntry action(String action) {
        return AcLog.newEvent(action);
    }

    /**
     * The Throwable is handed on as an ordinary format argument.
     */
    public static void d(String msg, Throwable e) {
        logInternal(msg, e);
    }

    public static void e() {
        logTag();
    }

    /**
     * True only when printLevel is exactly 255, a stricter check than the 0x10 bit test.
     */
    public static boolean isDebugEnabled() {
        return StatConfig.isDebugLevel();
    }
}
