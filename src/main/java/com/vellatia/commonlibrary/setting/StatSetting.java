/*
 * Keeps the process-wide StatSetting in its own static slot, apart from EnvSetting's, and declares
 * the app id and channel strings a subclass must supply.
 */
package com.vellatia.commonlibrary.setting;

public abstract class StatSetting extends EnvSetting {
    private static StatSetting sInstance;

    /**
     * Throws until setStatSetting has stored a non-null instance.
     */
    public static StatSetting getStatSetting() {
        if (sInstance == null) {
            throw new NullPointerException("[StatSetting] sInstance is null");
        }
        return sInstance;
    }

    public static void setStatSetting(StatSetting o) {
        sInstance = o;
    }

    public abstract String getStatAppId();

    public abstract String getStatChannel();
}
