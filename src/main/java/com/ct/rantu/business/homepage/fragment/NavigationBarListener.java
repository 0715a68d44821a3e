/*
 * Turns bottom navigation taps into tab changes. Tapping a tab that is not selected calls
 * switchTab with its index. Tapping the selected tab instead broadcasts a notification asking the
 * page to go to the top and refresh. Indexes 0 to 3 match the keys in HomeFragment's tab titles:
 * index, explore, rank and search.
 */
package com.ct.rantu.business.homepage.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

import com.ct.rantu.business.homepage.widget.MainNavigationBar;

final class NavigationBarListener implements MainNavigationBar.INavigationBarActionListener {
    final HomeFragment homeFragment;

    NavigationBarListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onIndexClick(View view) {
        if (homeFragment.mainNavigationBar.selectedIndex == 0) {
            // 滚动到顶部并刷新页面
            homeFragment.appBarLayout.setExpanded(true, false);
            Framework.getInstance().getEnvironment().sendNotification(
                    Notification2.create("back_to_index_top_and_refresh", Bundle.EMPTY));
        } else {
            // switchTab goes through the base class's selectTab; onTabSelected then updates the
            // bottom bar.
            homeFragment.switchTab(0);
        }
    }

    @Override
    public final void onCategoryClick(View view) {
        // Tabs 1 to 3 all send the same empty go_to_fragment_top_and_refresh notification, so it
        // carries nothing that tells which tab was tapped.
        if (homeFragment.mainNavigationBar.selectedIndex == 1) {
            // 滚动到顶部并刷新页面
            Framework.getInstance().getEnvironment().sendNotification(
                    Notification2.createEmpty("go_to_fragment_top_and_refresh"));
        } else {
            homeFragment.switchTab(1);
        }
    }

    @Override
    public final void onRankClick(View view) {
        if (homeFragment.mainNavigationBar.selectedIndex == 2) {
            // 滚动到顶部并刷新页面
            Framework.getInstance().getEnvironment().sendNotification(
                    Notification2.createEmpty("go_to_fragment_top_and_refresh"));
        } else {
            homeFragment.switchTab(2);
        }
    }

    @Override
    public final void onSearchClick(View view) {
        if (homeFragment.mainNavigationBar.selectedIndex == 3) {
            // 滚动到顶部并刷新页面
            Framework.getInstance().getEnvironment().sendNotification(
                    Notification2.createEmpty("go_to_fragment_top_and_refresh"));
        } else {
            homeFragment.switchTab(3);
        }
    }
}
