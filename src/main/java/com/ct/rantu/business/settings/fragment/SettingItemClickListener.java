/*
 * Click handler that asks the settings fragment to show its logout dialog; the fragment builds and
 * handles the dialog.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

final class SettingItemClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    SettingItemClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showLogoutDialog();
    }
}
