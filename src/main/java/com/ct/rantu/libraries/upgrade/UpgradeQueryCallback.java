/*
 * Receives the result of the query made through UpgradeHelper.requestUpgradeInfo and decides
 * whether to prompt. A response is dropped if any level down to pkgBase is missing, if the same
 * version was declined less than a week ago, or if isUpgradeNeeded rejects it. Otherwise an event
 * is logged and ShowUpgradeDialogTask is posted to the main thread to show the dialog for the
 * stored activity.
 */
package com.ct.rantu.libraries.upgrade;

import android.app.Activity;
import android.content.Context;

import cn.brivovia.maso.adapter.NGCallback;
import cn.brivovia.maso.base.model.NGState;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;
import com.briderix.retrofit2.Call;

public final class UpgradeQueryCallback implements NGCallback {
    final Activity activity;
    /**
     * Fixed at false, so the decline check below runs on every response.
     */
    final boolean skipCancelCheck = false;

    public UpgradeQueryCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Object obj) {
        UpgradeResponse upgradeResponse = (UpgradeResponse) obj;
        if (upgradeResponse != null && upgradeResponse.result != null
                && upgradeResponse.result.data != null) {

            UpgradeResponse.ResponseData responseData = upgradeResponse.result.data;

            if (responseData.pkgBase != null) {

                if (!this.skipCancelCheck) {
                    Activity activity = this.activity;
                    boolean offerUpgrade = true;
                    // 同一版本被取消后一周内不再提示
                    if (responseData.pkgBase.versionCode > 0 && responseData.pkgBase.versionCode == activity.getSharedPreferences("app_main", Context.MODE_PRIVATE).getInt("sp_upgrade_last_cancel_ver_code", 0)) {
                        // 604800000 ms is 7 × 24 × 3600 × 1000, one week. A decline three days ago
                        // gives about 259200000, which is under the limit, so no prompt is shown.
                        if (System.currentTimeMillis() - activity.getSharedPreferences("app_main", Context.MODE_PRIVATE).getLong("sp_upgrade_last_cancel_time", 0L) < 604800000) {
                            offerUpgrade = false;
                        }
                    }
                    if (!offerUpgrade) {
                        return;
                    }
                }
                if (UpgradeHelper.isUpgradeNeeded(responseData)) {
                    AcLog.newEvent("dlg_appupdate").put("operating", "qd").commit();
                    ThreadDispatcher.postToMain(new ShowUpgradeDialogTask(this, responseData));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, NGState state) {
        if (StatLog.DEBUG) {
            new StringBuilder("upgrade#queryNewVersionHttp failed : ").append(state.code).append(" msg:").append(state.msg);
        }
    }

}
