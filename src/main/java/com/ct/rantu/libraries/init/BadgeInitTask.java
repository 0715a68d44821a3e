/*
 * Key-flow init step, registered for the main process, that loads the stored launcher badge count
 * and then registers a ShortcutBadgeListener for later badge changes.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

import com.ct.rantu.business.homepage.badge.MessageBadgeHelper;
import com.ct.rantu.business.homepage.badge.ShortcutBadgeConfig;
import com.ct.rantu.libraries.init.initlib.IInitTask;

/**
 * 桌面角标初始化
 */
final class BadgeInitTask implements IInitTask {
    final KeyInitTaskFlow flow;
    final Context context;

    BadgeInitTask(KeyInitTaskFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public final void execute() {
        ShortcutBadgeConfig.loadShortcutBadgeCount(context);
        // The listener reads this task's context, so this task stays reachable while the listener
        // is registered.
        MessageBadgeHelper.Holder.getInstance().addNodeDataChangedListener(new ShortcutBadgeListener(this));
    }
}
