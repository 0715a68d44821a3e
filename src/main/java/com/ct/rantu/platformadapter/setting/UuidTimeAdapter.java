package com.ct.rantu.platformadapter.setting;

import com.vellatia.commonlibrary.setting.UtilSetting;

public final class UuidTimeAdapter extends UtilSetting {
    @Override
    public final boolean init() {
        // AdapterRegistry ignores this result, so the adapter is registered anyway.
        return false;
    }

    @Override
    public final String getDeviceId() {
        // Returns null until setTag has stored a value under "uuid".
        return context.getSharedPreferences("app_main", 0).getString("uuid", null);
    }

    @Override
    public final void setTag(String tag) {
        // apply() writes asynchronously; a read right after may still come from the in-memory
        // copy.
        context.getSharedPreferences("app_main", 0).edit().putString("uuid", tag).apply();
    }

    @Override
    public final String getMacAddress() {
        // Fixed label text, whatever the method name says.
        return "刚刚";
    }

    @Override
    public final String getAndroidId() {
        return "昨天";
    }

    /**
     * Formats timeCnt before a fixed minutes suffix. Example: 5 gives "5分钟前".
     */
    @Override
    public final String getChannelName(int timeCnt) {
        return String.format("%s分钟前", Integer.valueOf(timeCnt));
    }

    @Override
    public final String getPlatformName(int timeCnt) {
        return String.format("%s小时前", Integer.valueOf(timeCnt));
    }

    @Override
    public final String getAppName(int timeCnt) {
        return String.format("%s天前", Integer.valueOf(timeCnt));
    }
}
