/*
 * Records in the app_main shared preferences which weex library version was last extracted
 * successfully. isVersionCurrent is true only when the stored value equals the version that
 * OnCopySuccessAction saves. A missing key reads as "", and saving "" marks the library as not
 * loaded.
 */
package com.ct.rantu.platformadapter.weex.util;

import android.content.Context;

import com.ct.rantu.business.launcher.LauncherApplication;

public final class WeexVersionStore {
    private static final String PREFERENCES_NAME = "app_main";
    private static final String PREFERENCES_KEY_WX_VERSION = "sp_wx_local_version";

    public static boolean isVersionCurrent() {
        String localVersion = LauncherApplication.getInstance().getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE).getString(PREFERENCES_KEY_WX_VERSION, "");
        return "0.13.0".equals(localVersion);
    }

    public static void saveLocalVersion(String version) {
        // apply() writes asynchronously, so this returns before the value reaches disk, although
        // later reads in the same process already see it.
        LauncherApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString(PREFERENCES_KEY_WX_VERSION, version).apply();
    }
}
