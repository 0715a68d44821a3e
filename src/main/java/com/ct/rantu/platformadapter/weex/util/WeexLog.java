/*
 * Debug and warning helpers for weex code; both do work only when StatLog.DEBUG is set, assembling
 * text in the form weex>tag>msg.
 */
package com.ct.rantu.platformadapter.weex.util;

import com.vellatia.commonlibrary.stat.log.StatLog;

public final class WeexLog {
    public static void debug(String tag, String msg) {
        if (StatLog.DEBUG) {
            new StringBuilder("weex>").append(tag).append(">").append(msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (StatLog.DEBUG) {
            new StringBuilder("weex>").append(tag).append(">").append(msg);
        }
    }
}
