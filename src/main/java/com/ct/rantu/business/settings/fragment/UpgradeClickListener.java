/*
 * Click handler for the upgrade item. When online it asks the fragment behind the item's updater
 * to check for upgrades, passing true; when offline it only shows the network-unavailable toast.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.R;

final class UpgradeClickListener implements View.OnClickListener {
    final UpgradeItemUpdater parent;

    UpgradeClickListener(UpgradeItemUpdater upgradeItemUpdater) {
        this.parent = upgradeItemUpdater;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtil.isConnected(view.getContext())) {
            this.parent.callback.fragment.checkUpgrade(true);
        } else {
            NGToast.showMessageResource(R.string.network_unavailable);
        }
    }
}
