package com.ct.rantu.business.settings.fragment;

import cn.brivovia.maso.adapter.NGCallback;
import cn.brivovia.maso.base.model.NGState;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;
import com.briderix.retrofit2.Call;

final class UpgradeResponseCallback implements NGCallback {
    final MainSettingFragment fragment;
    final boolean forceCheck;

    UpgradeResponseCallback(MainSettingFragment mainSettingFragment, boolean z) {
        this.fragment = mainSettingFragment;
        this.forceCheck = z;
    }

    @Override
    public final void onFailure(Call call, NGState nGState) {
    }

    @Override
    public final void onResponse(Call call, Object obj) {
        UpgradeResponse upgradeResponse = (UpgradeResponse) obj;
        if (upgradeResponse != null && upgradeResponse.result != null && ((UpgradeResponse.Result) upgradeResponse.result).data != null) {
            UpgradeResponse.ResponseData responseData = ((UpgradeResponse.Result) upgradeResponse.result).data;
            if (responseData.pkgBase == null) {
                ThreadDispatcher.postToMain(new UpgradeTipsHider(this));
            } else {
                ThreadDispatcher.postToMain(new UpgradeItemUpdater(this, responseData));
            }
        }
    }
}
