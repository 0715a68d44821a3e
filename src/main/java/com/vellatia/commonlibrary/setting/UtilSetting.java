/*
 * Keeps the process-wide UtilSetting in its own static slot and declares what a subclass supplies:
 * storing and reading a uuid, and text for relative times such as just now, yesterday, and N
 * minutes, hours or days ago.
 */
package com.vellatia.commonlibrary.setting;

public abstract class UtilSetting extends EnvSetting {
    private static UtilSetting sInstance;

    /**
     * Throws until setUtilSetting has stored a non-null instance.
     */
    public static UtilSetting getUtilSetting() {
        if (sInstance == null) {
            throw new NullPointerException("[UtilSetting] sInstance is null");
        }
        return sInstance;
    }

    public static void setUtilSetting(UtilSetting o) {
        sInstance = o;
    }

    /**
     * 保存uuid
     */
    public abstract void saveUuid(String uuid);

    /**
     * 获取"N分钟前"文案
     */
    public abstract String getMinutesAgoText(int minutes);

    /**
     * 获取"N小时前"文案
     */
    public abstract String getHoursAgoText(int hours);

    /**
     * 获取"N天前"文案
     */
    public abstract String getDaysAgoText(int days);

    public abstract String getSavedUuid();

    public abstract String getJustNowText();

    public abstract String getYesterdayText();
}
