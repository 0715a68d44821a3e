/*
 * Click handler that opens the download manager through DownloadNavigator, with no checks or state
 * of its own.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

import com.ct.rantu.business.modules.download.DownloadNavigator;

final class ModuleActionClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    ModuleActionClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadNavigator.openDownloadManager();
    }
}
