/*
 * Click handler that calls copyQqGroupNumber on the settings fragment, which performs the copy
 * itself.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

final class SettingRowClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    SettingRowClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.copyQqGroupNumber();
    }
}
