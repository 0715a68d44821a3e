/*
 * Passes each checked-state change of its switch straight to the notification settings fragment's
 * onYqSwitchChanged, which does the actual work.
 */
package com.ct.rantu.business.settings.fragment;

import android.widget.CompoundButton;

final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingFragment fragment;

    NotificationToggleListener(NotificationSettingFragment notificationSettingFragment) {
        this.fragment = notificationSettingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.onYqSwitchChanged(isChecked);
    }
}
