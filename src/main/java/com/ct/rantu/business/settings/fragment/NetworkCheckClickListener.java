/*
 * On click, checks connectivity using the clicked view's context. When offline it shows the
 * network-unavailable toast; when connected it does nothing further.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.R;

final class NetworkCheckClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    NetworkCheckClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtil.isConnected(view.getContext())) {
            NGToast.showMessageResource(R.string.network_unavailable);
        }
    }
}
