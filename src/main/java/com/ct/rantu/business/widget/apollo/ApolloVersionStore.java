/*
 * Tracks whether the locally recorded Apollo player version matches a fixed version literal. Both
 * methods use the same key in the private "app_main" preferences of the launcher application, and
 * saveLocalVersion writes what isLocalVersionCurrent later reads.
 */
package com.ct.rantu.business.widget.apollo;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ct.rantu.business.launcher.LauncherApplication;

/**
 * 记录本地 Apollo 播放器版本
 */
public final class ApolloVersionStore {
    private static final String APOLLO_LOCAL_VERSION_SHARE_PREFERENCE_KEY = "sp_apollo_local_version";

    /**
     * If nothing was ever saved, the lookup falls back to the empty string, so the result is false
     * until the fixed literal itself is saved.
     */
    public static boolean isLocalVersionCurrent() {
        return "2.14.2.333"
                .equals(LauncherApplication.getInstance().getSharedPreferences(
                        "app_main",
                        Context.MODE_PRIVATE).getString(
                        APOLLO_LOCAL_VERSION_SHARE_PREFERENCE_KEY, ""));
    }

    /**
     * apply() writes asynchronously, but later reads in the same process already see the new
     * value.
     */
    public static void saveLocalVersion(@NonNull String version) {
        LauncherApplication.getInstance().getSharedPreferences(
                "app_main",
                Context.MODE_PRIVATE).edit().putString(
                        APOLLO_LOCAL_VERSION_SHARE_PREFERENCE_KEY, version).apply();
    }
}
