/*
 * Keeps the process-wide ThreadSetting in its own static slot, apart from the one
 * EnvSetting.getInstance returns.
 */
package com.vellatia.commonlibrary.setting;

public abstract class ThreadSetting extends EnvSetting {
    private static ThreadSetting sInstance;

    /**
     * Throws until setThreadSetting has stored a non-null instance.
     */
    public static ThreadSetting getThreadSetting() {
        if (sInstance == null) {
            throw new NullPointerException("[ThreadSetting] sInstance is null");
        }
        return sInstance;
    }

    public static void setThreadSetting(ThreadSetting o) {
        sInstance = o;
    }
}
