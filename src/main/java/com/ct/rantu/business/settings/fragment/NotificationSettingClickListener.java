/*
 * Click handler that opens NotificationSettingFragment through the settings fragment's
 * environment. It passes null arguments, false and the value 3.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

final class NotificationSettingClickListener implements View.OnClickListener {

    final MainSettingFragment fragment;

    NotificationSettingClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getEnvironment().startFragment(NotificationSettingFragment.class.getName(), null, false, 3);
    }
}
