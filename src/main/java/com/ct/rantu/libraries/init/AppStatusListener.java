/*
 * Reacts to the app entering and leaving the foreground. On entry it starts a new AcLog group,
 * logs startup and, when the launcher badge count is positive, a startupreddot event. On exit it
 * clears the Agoo flag and queues an IO task that persists and uploads pending AcLog events.
 */
package com.ct.rantu.libraries.init;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.homepage.badge.ShortcutBadgeConfig;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.libraries.crash.ActivityStatusManager;

final class AppStatusListener implements ActivityStatusManager.ActivityStatusListener {
    @Override
    public final void onAppIntoForeground() {
        if (StatLog.DEBUG) {
            new StringBuilder("activity##into Fore ").append(getClass().getSimpleName());
        }
        // The current time becomes the group id, so events logged during this foreground session
        // share one id.
        AcLog.setGroupId(System.currentTimeMillis());
        AcLog.newEvent("startup").realtime().commitNow();
        // A zero count triggers a reload from the application context before the check below, so a
        // stored positive count is still reported.
        if (ShortcutBadgeConfig.shortcutBadgeCount == 0) {
            ShortcutBadgeConfig.loadShortcutBadgeCount(LauncherApplication.getInstance());

        }
        if (ShortcutBadgeConfig.shortcutBadgeCount > 0) {
            AcLog.newEvent("startupreddot")
                 .withParam("dotnumber", String.valueOf(ShortcutBadgeConfig.shortcutBadgeCount))
                 .commitNow();
        }
        AgooSdk.setApFlag(true);
    }

    @Override
    public final void onAppIntoBackground() {
        if (StatLog.DEBUG) {
            new StringBuilder("activity##into background ").append(getClass().getSimpleName());
        }
        AgooSdk.setApFlag(false);
        ThreadDispatcher.executeTask(new BackgroundStatTask(this, TaskType.IO, TaskPriority.NORMAL));
    }
}
