/*
 * Watches the home app bar's scroll offset for HomeFragment. It turns the offset into a share of
 * the toolbar height and classes that share as expanded, collapsed or in between. It posts a
 * StateHolder on the event bus only when that class changes, and slides the toolbar's fragment
 * container up by the same share of the status bar height.
 */
package com.ct.rantu.business.homepage.fragment;

import android.support.design.widget.AppBarLayout;

import com.ct.rantu.business.homepage.state.StateHolder;
import com.ct.rantu.business.util.RxEventBus;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final HomeFragment homeFragment;

    AppBarOffsetListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The ratio is 0 when the bar is fully open and 1 when it is scrolled up by a whole
        // toolbar height, e.g. offset -60 with height 120 gives 0.5.
        float ratio = Math.abs(verticalOffset * 1.0f / homeFragment.toolBarHeight);
        // 1: expanded, 2: collapsed, 3: in between
        int newState;
        if (ratio == 0) {
            newState = 1;
        } else if (ratio == 1) {
            newState = 2;
        } else {
            newState = 3;
        }

        if (homeFragment.appBarState != newState) {
            RxEventBus.getInstance().post(new StateHolder(newState));
        }

        homeFragment.appBarState = newState;

        if (homeFragment.statusBarHeight > 0) {
            // E.g. status bar 24 px: ratio 0 puts the container at y 24, ratio 0.5 at 12, ratio 1
            // at 0.
            homeFragment.mainToolBar.fragmentContainer.setY(-ratio * homeFragment.statusBarHeight +
                    homeFragment.statusBarHeight);
        }
    }
}
