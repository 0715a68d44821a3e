/*
 * Runnable that UpgradeQueryCallback posts to the main thread, so the upgrade dialog is built and
 * shown on the UI thread with the callback's activity and the response data captured when the task
 * was created.
 */
package com.ct.rantu.libraries.upgrade;

import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;

final class ShowUpgradeDialogTask implements Runnable {
    final UpgradeQueryCallback queryCallback;
    final UpgradeResponse.ResponseData responseData;

    ShowUpgradeDialogTask(UpgradeQueryCallback queryCallback, UpgradeResponse.ResponseData responseData) {
        this.queryCallback = queryCallback;
        this.responseData = responseData;
    }

    @Override
    public final void run() {
        UpgradeHelper.showUpgradeDialog(this.queryCallback.activity, this.responseData);
    }
}
