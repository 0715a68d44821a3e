/*
 * After a successful logout, opens the home fragment and broadcasts a "go_to_target_page"
 * notification whose bundle holds target_page 0. A failed logout is ignored.
 */
package com.ct.rantu.business.settings.fragment;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.modules.account.RTLogin;

final class LogoutCallback implements RTLogin.ILogoutCallback {
    final MainSettingFragment fragment;

    LogoutCallback(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onLogoutSuccess() {
        Framework.getInstance().getEnvironment().startFragment(HomeFragment.class.getName(), null, false, 2);
        // The bundle carries a single int, target_page, set to 0.
        Notification2 notification = Notification2.create("go_to_target_page", new BundleBuilder().putInt("target_page", 0).bundle);
        Framework.getInstance().getEnvironment().sendNotification(notification);
    }

    /**
     * Nothing happens on failure: no message is shown and the current screen stays as it is.
     */
    @Override
    public final void onLogoutFailed(String error, int errorCodeInt) {
    }
}
