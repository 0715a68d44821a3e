/*
 * Negative-button handler of the dialog PermissionHelper shows after a denial: it dismisses the
 * dialog and, when the helper has a callback, reports the stored permissions as canceled.
 */
package com.ct.rantu.libraries.permission;

import android.content.DialogInterface;

final class CancelOnClick implements DialogInterface.OnClickListener {
    final PermissionHelper helper;
    final String[] permissions;

    CancelOnClick(PermissionHelper helper, String[] permissions) {
        this.helper = helper;
        this.permissions = permissions;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionHelper helper = this.helper;
        if (helper.callback != null) {
            helper.callback.onPermissionRequestCanceled(this.permissions);
        }
    }
}
