/*
 * Positive-button handler of the denial dialog: it dismisses the dialog, opens the system
 * app-details settings screen, then tells the helper's callback, if one is set, to wait for manual
 * configuration.
 */
package com.ct.rantu.libraries.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenSettingsOnClick implements DialogInterface.OnClickListener {
    final PermissionHelper helper;

    OpenSettingsOnClick(PermissionHelper helper) {
        this.helper = helper;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionHelper helper = this.helper;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package:" URI selects this app's own entry on the settings screen.
        intent.setData(Uri.parse("package:" + helper.activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        helper.activity.startActivity(intent);
        if (helper.callback != null) {
            helper.callback.onWaitingForUserManualConfig();
        }
    }
}
