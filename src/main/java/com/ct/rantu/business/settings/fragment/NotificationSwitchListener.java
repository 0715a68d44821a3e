/*
 * Passes each checked-state change of its switch straight to the notification settings fragment's
 * onAzSwitchChanged, which does the actual work.
 */
package com.ct.rantu.business.settings.fragment;

import android.widget.CompoundButton;

final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingFragment fragment;

    NotificationSwitchListener(NotificationSettingFragment notificationSettingFragment) {
        this.fragment = notificationSettingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.onAzSwitchChanged(isChecked);
    }
}
