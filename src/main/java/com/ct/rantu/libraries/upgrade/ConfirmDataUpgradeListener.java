/*
 * Handles the confirm button of the mobile-data warning dialog. It logs app_cfmupdate and starts
 * the same download that ConfirmUpgradeListener starts directly on Wi-Fi, using that listener's
 * activity and response data.
 */
package com.ct.rantu.libraries.upgrade;

import android.content.DialogInterface;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

final class ConfirmDataUpgradeListener implements DialogInterface.OnClickListener {
    final ConfirmUpgradeListener confirmListener;
    ConfirmDataUpgradeListener(ConfirmUpgradeListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AcLog.newEvent("app_cfmupdate").commit();
        UpgradeHelper.startUpgradeDownload(this.confirmListener.activity, this.confirmListener.responseData, 2);
    }
}
