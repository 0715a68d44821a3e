/*
 * Sends one "ac_player" event with content "ct_video" for a play attempt. It combines the caller's
 * result, player, what and extra with the saved local Apollo version from "app_main" preferences
 * (empty string if none is saved). It also adds a "1"/"0" flag for whether the local version is
 * current.
 */
package com.ct.rantu.business.widget.apollo.stat;

import android.content.Context;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.widget.apollo.ApolloVersionStore;

/**
 * Play Logger
 */
public final class PlayLogger {

    public static void reportPlayResult(@WaLogDef.PlayResult String result, String player, String what, String extra) {
        String apolloVersion = LauncherApplication.getInstance().getSharedPreferences("app_main", Context.MODE_PRIVATE)
                .getString("sp_apollo_local_version", "");
        boolean isSoLoad = ApolloVersionStore.isLocalVersionCurrent();
        AcLog.newEvent("ac_player").setContent("ct_video").putParam("so_loaded", isSoLoad ? "1" : "0")
                .putParam("result", result).putParam("player", player).putParam("apo_ver", apolloVersion)
                .putParam("what", what).putParam("extra", extra).commit();
    }
}
