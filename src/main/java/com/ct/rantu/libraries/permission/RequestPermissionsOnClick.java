/*
 * Confirm handler of the rationale dialog: it passes the stored still-missing permissions to the
 * helper's system request, without dismissing the dialog itself.
 */
package com.ct.rantu.libraries.permission;

import android.content.DialogInterface;

final class RequestPermissionsOnClick implements DialogInterface.OnClickListener {
    final PermissionHelper helper;
    final String[] permissions;

    RequestPermissionsOnClick(PermissionHelper helper, String[] permissions) {
        this.helper = helper;
        this.permissions = permissions;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.helper.requestPermissions(this.permissions);
    }
}
