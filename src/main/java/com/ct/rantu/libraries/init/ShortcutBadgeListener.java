/*
 * Badge listener registered by BadgeInitTask: on each change it applies the display count to the
 * launcher icon and saves the count if that succeeded. Once per install, it logs a badger_apply
 * event with that result, tracked by a flag kept both in ShortcutBadgeConfig and in preferences.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.util.SharedPrefsUtil;
import com.ct.rantu.business.homepage.badge.ShortcutBadgeConfig;
import com.ct.rantu.libraries.badge.BadgeNumber;
import com.ct.rantu.libraries.badge.IBadgeNumberNode;

import me.leolin.shortcutbadger.ShortcutBadger;

final class ShortcutBadgeListener implements IBadgeNumberNode.OnBadgeNumberChangedListener {
    final BadgeInitTask owner;

    ShortcutBadgeListener(BadgeInitTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onBadgeNumberChanged(IBadgeNumberNode node, BadgeNumber badgetNumber) {
        Context context = this.owner.context;
        int badgetNumberCount = badgetNumber.displayCount;

        boolean status = ShortcutBadger.applyCount(context, badgetNumberCount);
        String resultFlag = status ? "1" : "0";

        // Only a successful apply updates the stored count, so a failed apply leaves the last
        // applied value saved.
        if (status) {
            SharedPrefsUtil.getPrefs(context, "com.ct.rantu.business.ShortcutBadger").edit()
                    .putInt("sp_shortcut_badger_count", badgetNumberCount).apply();
        }
        // The in-memory flag is first refreshed from preferences, so a report made in an earlier
        // process run is not repeated.
        if (!ShortcutBadgeConfig.shortcutEnabled) {
            ShortcutBadgeConfig.shortcutEnabled = SharedPrefsUtil.getPrefs(
                    context, "com.ct.rantu.business.ShortcutBadger").getBoolean(
                    "sp_has_upload_badger", false);
        }
        if (!ShortcutBadgeConfig.shortcutEnabled) {
            // The flag is set in memory before logging, so later changes in this process skip this
            // block even before the preference write lands.
            ShortcutBadgeConfig.shortcutEnabled = true;
            AcLog.newEvent("badger_apply")
                 .withCategory("shortcut").withParam("result", resultFlag)
                 .commit();
            SharedPrefsUtil.getPrefs(context, "com.ct.rantu.business.ShortcutBadger")
                    .edit().putBoolean("sp_has_upload_badger", ShortcutBadgeConfig.shortcutEnabled)
                    .apply();
        }
    }
}
