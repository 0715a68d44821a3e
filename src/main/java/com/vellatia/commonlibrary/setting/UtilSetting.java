package com.vellatia.commonlibrary.setting;

public abstract class UtilSetting extends EnvSetting {
    private static UtilSetting sInstance;

    /**
     * Throws until setUtilSetting stores a non-null instance. This slot is independent of
     * EnvSetting's and of the other settings' slots.
     */
    public static UtilSetting getUtilSetting() {
        if (sInstance == null) {
            throw new NullPointerException("[UtilSetting] sInstance is null");
        }
        return sInstance;
    }

    /**
     * Replaces any earlier registration; null makes getUtilSetting throw.
     */
    public static void setUtilSetting(UtilSetting o) {
        sInstance = o;
    }

    /**
     * 设置tag
     */
    public abstract void setTag(String tag);

    /**
     * 获取渠道名
     */
    public abstract String getChannelName(int len);

    /**
     * 获取平台名
     */
    public abstract String getPlatformName(int len);

    /**
     * 获取app名
     */
    public abstract String getAppName(int len);

    public abstract String getDeviceId();

    public abstract String getMacAddress();

    public abstract String getAndroidId();
}
