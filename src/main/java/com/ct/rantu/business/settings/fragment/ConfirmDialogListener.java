/*
 * Dialog button handler that logs the user out through RTLogin. Results go to a LogoutCallback
 * bound to the same settings fragment.
 */
package com.ct.rantu.business.settings.fragment;

import android.content.DialogInterface;

import com.ct.rantu.business.modules.account.RTLogin;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainSettingFragment fragment;

    ConfirmDialogListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RTLogin.logout(new LogoutCallback(fragment));
    }
}
