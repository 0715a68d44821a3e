/*
 * Key init flow: image loader setup for every process, then launcher badge and account setup for
 * the main process, each added by name with its process selector.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

/**
 * 关键初始化
 *
 */
public final class KeyInitTaskFlow extends RootInitTaskFlow {
    public KeyInitTaskFlow(Context context) {
        super("KeyInitTaskFlow");
        addTask("initImageAndSvg", new ImageLoaderInitTask(this, context), InitManager.allProcessSelector);
        addTask("initShortcutBadger", new BadgeInitTask(this, context), InitManager.mainProcessSelector);
        addTask("accountThreadInit", new AccountInitTask(this), InitManager.mainProcessSelector);
    }
}
