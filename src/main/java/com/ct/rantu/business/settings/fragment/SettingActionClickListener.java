/*
 * Click handler that asks the settings fragment to show its test password dialog; the fragment
 * builds and handles the dialog.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

final class SettingActionClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    SettingActionClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showTestPasswordDialog();
    }
}
