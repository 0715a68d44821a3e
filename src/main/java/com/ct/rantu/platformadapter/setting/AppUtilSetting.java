/*
 * Util setting that keeps a uuid in the private "app_main" shared preferences and supplies Chinese
 * relative-time labels. Its init does nothing and returns false, and the uuid methods need the
 * inherited context to be set.
 */
package com.ct.rantu.platformadapter.setting;

import android.content.Context;

import com.vellatia.commonlibrary.setting.UtilSetting;

public final class AppUtilSetting extends UtilSetting {
    @Override
    public final boolean init() {
        return false;
    }

    @Override
    public final String getSavedUuid() {
        // Returns null until saveUuid has stored a value under "uuid".
        return context.getSharedPreferences("app_main", Context.MODE_PRIVATE).getString("uuid", null);
    }

    @Override
    public final void saveUuid(String uuid) {
        // apply writes to disk in the background, but getSavedUuid sees the new value at once.
        context.getSharedPreferences("app_main", Context.MODE_PRIVATE).edit().putString("uuid", uuid).apply();
    }

    @Override
    public final String getJustNowText() {
        // Fixed label text.
        return "刚刚";
    }

    @Override
    public final String getYesterdayText() {
        return "昨天";
    }

    @Override
    public final String getMinutesAgoText(int timeCnt) {
        // Example: timeCnt 5 gives "5分钟前"; the hour and day labels follow the same %s pattern.
        return String.format("%s分钟前", Integer.valueOf(timeCnt));
    }

    @Override
    public final String getHoursAgoText(int timeCnt) {
        return String.format("%s小时前", Integer.valueOf(timeCnt));
    }

    @Override
    public final String getDaysAgoText(int timeCnt) {
        return String.format("%s天前", Integer.valueOf(timeCnt));
    }
}
