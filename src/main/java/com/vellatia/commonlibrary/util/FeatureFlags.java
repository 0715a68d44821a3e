/*
 * Reports feature flags from a fixed map in which all three are true, but only in debug builds;
 * with AppConfig.DEBUG false every flag reads as disabled.
 */
package com.vellatia.commonlibrary.util;

import com.vellatia.config.AppConfig;

import java.util.HashMap;

public final class FeatureFlags {
    public static String crashReportFlag = "crash_report";
    public static String libUtilFlag = "lib_util";
    public static String libWaFlag = "lib_wa";
    private static HashMap<String, Boolean> flagMap;

    static {
        flagMap = new HashMap<>();
        flagMap.put(crashReportFlag, true);
        flagMap.put(libUtilFlag, true);
        flagMap.put(libWaFlag, true);
    }

    public static boolean isDebug() {
        return AppConfig.DEBUG;
    }

    public static boolean isFeatureEnabled(String flag) {
        if (AppConfig.DEBUG) {
            Object o = flagMap.get(flag);

            // A flag not in the map gets null here and so returns false.
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        }
        return false;
    }
}
