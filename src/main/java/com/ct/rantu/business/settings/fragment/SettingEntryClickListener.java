/*
 * Click handler that asks the settings fragment to show its feedback dialog; the fragment builds
 * and handles the dialog.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

final class SettingEntryClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    SettingEntryClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showFeedbackDialog();
    }
}
