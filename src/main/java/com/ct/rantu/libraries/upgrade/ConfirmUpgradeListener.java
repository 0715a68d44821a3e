/*
 * Handles the confirm button of the main upgrade dialog and decides how the download may begin.
 * Offline, only a toast is shown. On Wi-Fi, the download starts at once. On any other connection,
 * a second non-cancelable dialog states the package size and passes the choice to
 * ConfirmDataUpgradeListener or CancelDataUpgradeListener, which both read this listener's
 * activity and responseData fields.
 */
package com.ct.rantu.libraries.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

import com.norrirel.uikit.widget.dialog.DialogWrapper;
import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.R;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;

final class ConfirmUpgradeListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final UpgradeResponse.ResponseData responseData;

    ConfirmUpgradeListener(Activity activity, UpgradeResponse.ResponseData response) {
        this.activity = activity;
        this.responseData = response;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AcLog.newEvent("app_update").report();
        if (NetworkUtil.isConnected(this.activity)) {
            if (NetworkUtil.NetworkType.WIFI == NetworkUtil.getNetworkType(this.activity)) {
                UpgradeHelper.startUpgradeDownload(this.activity, this.responseData, 2);
                return;
            }
            AcLog.newEvent("dlg_appupdateflow").commit();
            // The size in the title is bigFileSize divided by 1048576 with integer division, so
            // 5,767,168 bytes shows as "5M" and anything under one mebibyte shows as "0M".
            new DialogWrapper.Builder(this.activity).setCancelable(false)
                .setTitle(this.activity.getString(R.string.upgrade_data_title) + (this.responseData.pkgBase.bigFileSize / 1048576L) + "M").setMessage(R.string.upgrade_data_tips)
                .setPositiveButton(R.string.confirm_upgrade, new ConfirmDataUpgradeListener(this))
                .setNegativeButton(R.string.cancel, new CancelDataUpgradeListener(this)).showWithMargins();
        } else {
            NGToast.showMessageResource(R.string.network_unavailable);
        }
    }
}
