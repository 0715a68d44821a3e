package com.ct.rantu.business.settings.fragment;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainSettingFragment fragment;

    ConfirmDialogListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainSettingFragment.onConfirmDialogClick(fragment);
    }
}
