/*
 * Handles the upgrade query reply. A reply with data but no package info goes to UpgradeTipsHider,
 * and one with package info goes to UpgradeItemUpdater, each posted to the main thread. Failures
 * and empty replies change nothing.
 */
package com.ct.rantu.business.settings.fragment;

import cn.brivovia.maso.adapter.NGCallback;
import cn.brivovia.maso.base.model.NGState;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;
import com.briderix.retrofit2.Call;

final class UpgradeResponseCallback implements NGCallback {
    final MainSettingFragment fragment;
    /**
     * Read later by UpgradeItemUpdater to decide whether the upgrade dialog may be offered.
     */
    final boolean forceCheck;

    UpgradeResponseCallback(MainSettingFragment mainSettingFragment, boolean forceCheck) {
        this.fragment = mainSettingFragment;
        this.forceCheck = forceCheck;
    }

    @Override
    public final void onFailure(Call call, NGState nGState) {
    }

    @Override
    public final void onResponse(Call call, Object response) {
        UpgradeResponse upgradeResponse = (UpgradeResponse) response;
        // A null response, result or data stops here silently, leaving the item as it was.
        if (upgradeResponse != null && upgradeResponse.result != null && upgradeResponse.result.data != null) {
            UpgradeResponse.ResponseData responseData = upgradeResponse.result.data;
            if (responseData.pkgBase == null) {
                ThreadDispatcher.postToMain(new UpgradeTipsHider(this));
            } else {
                ThreadDispatcher.postToMain(new UpgradeItemUpdater(this, responseData));
            }
        }
    }
}
