/*
 * Forwards each checked-state change of its switch to the settings fragment's
 * onWifiAutoPlayVideoChanged, passing the new state.
 */
package com.ct.rantu.business.settings.fragment;

import android.widget.CompoundButton;

final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainSettingFragment fragment;

    SettingToggleListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.onWifiAutoPlayVideoChanged(isChecked);
    }
}
