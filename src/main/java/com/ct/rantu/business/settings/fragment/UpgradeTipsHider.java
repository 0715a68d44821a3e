/*
 * Runnable that resets the "upgrade" item when the reply carries no package info. It sets plain
 * tips, a hidden arrow and no click handler, the same state UpgradeItemUpdater sets for an
 * up-to-date version.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

import com.ct.rantu.R;
import com.ct.rantu.business.settings.base.item.SimpleSettingItem;

final class UpgradeTipsHider implements Runnable {
    final UpgradeResponseCallback callback;

    UpgradeTipsHider(UpgradeResponseCallback upgradeResponseCallback) {
        this.callback = upgradeResponseCallback;
    }

    @Override
    public final void run() {
        ((SimpleSettingItem) this.callback.fragment.findSettingItem("upgrade")).setTips(this.callback.fragment.getContext().getString(R.string.setting_item_upgrade_tips)).setArrowVisibility(View.INVISIBLE).setOnClickListener(null);
    }
}
