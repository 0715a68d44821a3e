/*
 * Main-thread step after an upgrade reply that carries package info. It compares the installed
 * version code with the offered one to set the "upgrade" item's tips, arrow and click handler. For
 * a forced check that UpgradeHelper judges needed, it also logs a dialog event and posts an
 * UpgradeStarter to show the upgrade dialog.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.ct.rantu.R;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.settings.base.item.SimpleSettingItem;
import com.ct.rantu.libraries.upgrade.UpgradeHelper;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;

final class UpgradeItemUpdater implements Runnable {
    final UpgradeResponse.ResponseData data;
    final UpgradeResponseCallback callback;

    UpgradeItemUpdater(UpgradeResponseCallback upgradeResponseCallback, UpgradeResponse.ResponseData responseData) {
        this.callback = upgradeResponseCallback;
        this.data = responseData;
    }

    @Override
    public final void run() {
        boolean startUpgrade;
        SimpleSettingItem simpleSettingItem = (SimpleSettingItem) this.callback.fragment.findSettingItem("upgrade");
        // An equal or newer installed code counts as up to date. With 120 installed and 120
        // offered, the item shows the plain tips, hides the arrow and clears its click handler.
        // With 121 offered, it shows the upgrade tips plus the offered version name and becomes
        // clickable.
        if (VersionInfo.getVersionCode() >= this.data.pkgBase.versionCode) {
            simpleSettingItem.setTips(this.callback.fragment.getContext().getString(R.string.setting_item_upgrade_tips)).setArrowVisibility(View.INVISIBLE).setOnClickListener(null);
        } else {
            simpleSettingItem.setTips(this.callback.fragment.getContext().getString(R.string.setting_item_upgrade_tips_upgrade) + this.data.pkgBase.versionName).setArrowVisibility(View.VISIBLE).setOnClickListener(new UpgradeClickListener(this));
        }
        // forceCheck comes from the callback; without it, the item is only refreshed and no dialog
        // follows.
        if (this.callback.forceCheck && UpgradeHelper.isUpgradeNeeded(this.data)) {
            AcLog.newEvent("dlg_appupdate").put("operating", "sz").commit();
            startUpgrade = true;
        } else {
            startUpgrade = false;
        }
        if (startUpgrade) {
            // The dialog is posted rather than shown directly, so it opens after this run has
            // finished updating the item.
            ThreadDispatcher.postToMain(new UpgradeStarter(this));
        }
    }
}
