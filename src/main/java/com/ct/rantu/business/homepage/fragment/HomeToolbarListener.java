/*
 * Handles home toolbar clicks for three slots: downloads, the user's own profile, and the title.
 * Other slots keep the NoOpToolBarListener behaviour.
 */
package com.ct.rantu.business.homepage.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.modules.download.DownloadNavigator;
import com.ct.rantu.business.widget.toolbar.NoOpToolBarListener;

/**
 * 首页Toolbar点击事件
 */
final class HomeToolbarListener extends NoOpToolBarListener {
    final HomeFragment homeFragment;

    HomeToolbarListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onRight2SlotClick(View v) {
        DownloadNavigator.openDownloadManager();
    }

    @Override
    public final void onLeft1SlotClick(View v) {
        // 打开个人主页
        Bundle bundle = new Bundle();
        // Passes the signed-in user's id from RTLogin as uid to the profile page.
        bundle.putLong("uid", RTLogin.getUcid());
        homeFragment.getEnvironment().startFragment("com.ct.rantu.user.profile.fragment.MyHomepageFragment", bundle,
                false, 3);
    }

    @Override
    public final void onCenterSlotClick(View v) {
        // On the index tab, tapping the title sends back_to_index_top_and_refresh. On any other
        // tab it only broadcasts go_to_fragment_top.
        if (homeFragment.mainViewPager.getCurrentItem() == 0) {
            // 刷新首页
            Framework.getInstance().getEnvironment().sendNotification(
                    Notification2.create("back_to_index_top_and_refresh", Bundle.EMPTY));
        } else {
            HomeFragment.sendGoToFragmentTop();
        }
    }
}
