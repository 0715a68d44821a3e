package com.ct.rantu.business.homepage.badge;

import android.content.Context;

import com.vellatia.commonlibrary.util.SharedPrefsUtil;

/**
 * The launcher-icon badge count last applied, and whether its first apply was reported.
 */
public final class ShortcutBadgeConfig {
    public static int shortcutBadgeCount;
    public static boolean shortcutEnabled;

    public static void loadShortcutBadgeCount(Context context) {
        shortcutBadgeCount = SharedPrefsUtil.getPrefs(context, "com.ct.rantu.business.ShortcutBadger")
                .getInt("sp_shortcut_badger_count", 0);
    }
}
