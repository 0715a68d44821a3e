/*
 * Runnable that shows the upgrade dialog for its updater's response data. It uses the framework's
 * current activity, looked up when run executes rather than when the runnable is posted.
 */
package com.ct.rantu.business.settings.fragment;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.libraries.upgrade.UpgradeHelper;

final class UpgradeStarter implements Runnable {
    final UpgradeItemUpdater parent;

    UpgradeStarter(UpgradeItemUpdater upgradeItemUpdater) {
        this.parent = upgradeItemUpdater;
    }

    @Override
    public final void run() {
        UpgradeHelper.showUpgradeDialog(Framework.getInstance().getEnvironment().getCurrentActivity(), this.parent.data);
    }
}
