/*
 * Forwards each change of the play-permission switch to DownloadMessenger with the new state. The
 * result goes to a GamePlayTimeResultListener, which holds this listener and reaches the fragment
 * through it.
 */
package com.ct.rantu.business.settings.fragment;

import android.widget.CompoundButton;

import com.ct.rantu.business.download.DownloadMessenger;

final class DownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MainSettingFragment fragment;

    DownloadSwitchListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DownloadMessenger.requestPlayedPermissionSwitch(isChecked, new GamePlayTimeResultListener(this));
    }
}
