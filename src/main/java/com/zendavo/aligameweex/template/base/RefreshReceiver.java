/*
 * Any broadcast it receives makes the presenter reload; WeexPagePresenter registers it only when
 * WXEnvironment.isApkDebugable() is true.
 */
package com.zendavo.aligameweex.template.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
    final WeexPagePresenter presenter;

    RefreshReceiver(WeexPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        presenter.reload();
    }
}
