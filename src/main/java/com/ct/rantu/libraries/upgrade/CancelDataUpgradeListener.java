/*
 * Handles the cancel button of the mobile-data warning dialog opened by ConfirmUpgradeListener. It
 * dismisses the dialog and stores the offered version code and the current time under the same
 * app_main keys that CancelUpgradeListener writes, so UpgradeQueryCallback stops prompting for
 * that version for a week.
 */
package com.ct.rantu.libraries.upgrade;

import android.content.Context;
import android.content.DialogInterface;

final class CancelDataUpgradeListener implements DialogInterface.OnClickListener {
    final ConfirmUpgradeListener confirmListener;
    CancelDataUpgradeListener(ConfirmUpgradeListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.confirmListener.activity.getSharedPreferences("app_main", Context.MODE_PRIVATE).edit().putInt("sp_upgrade_last_cancel_ver_code", this.confirmListener.responseData.pkgBase.versionCode).apply();
        this.confirmListener.activity.getSharedPreferences("app_main", Context.MODE_PRIVATE).edit().putLong("sp_upgrade_last_cancel_time", System.currentTimeMillis()).apply();
    }
}
