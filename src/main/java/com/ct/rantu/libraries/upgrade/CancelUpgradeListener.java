/*
 * Handles the cancel button of the main upgrade dialog built by UpgradeHelper.showUpgradeDialog:
 * it dismisses the dialog and records which version was declined and when.
 */
package com.ct.rantu.libraries.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;

final class CancelUpgradeListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final UpgradeResponse.ResponseData responseData;

    CancelUpgradeListener(Activity activity, UpgradeResponse.ResponseData response) {
        this.activity = activity;
        this.responseData = response;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The version code and the timestamp are saved with apply() through two separate editors.
        // UpgradeQueryCallback reads both back and skips the prompt while the same version code
        // was declined less than a week ago.
        this.activity.getSharedPreferences("app_main", Context.MODE_PRIVATE).edit().putInt("sp_upgrade_last_cancel_ver_code", this.responseData.pkgBase.versionCode).apply();
        this.activity.getSharedPreferences("app_main", Context.MODE_PRIVATE).edit().putLong("sp_upgrade_last_cancel_time", System.currentTimeMillis()).apply();
    }
}
