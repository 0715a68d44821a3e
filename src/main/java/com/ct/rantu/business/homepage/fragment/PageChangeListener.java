/*
 * Reacts when the home pager selects a page. It records the new tab in
 * HomeFragment.currentPosition and sets the toolbar title, shadow line and app bar state for that
 * tab. It then posts a LoaderArgs event on the bus with the old and new positions and page names.
 * The scroll callbacks do nothing.
 */
package com.ct.rantu.business.homepage.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ct.rantu.R;
import com.ct.rantu.business.util.RxEventBus;
import com.ct.rantu.platformadapter.gundam.LoaderFragment;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;

    PageChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Title alpha is reset to fully opaque on every selection.
        homeFragment.mainToolBar.setTitleAlpha(1.0f);
        // The old position must be read before currentPosition is overwritten, as it names the
        // page being left.
        int previousPosition = homeFragment.currentPosition;
        homeFragment.currentPosition = position;
        // The index tab shows the logo and the others a text title. Tabs 0 and 1 show the shadow
        // line while 2 and 3 hide it. Tabs 0 to 2 open the app bar with animation, while search
        // collapses it at once.
        if (position == 0) {
            homeFragment.mainToolBar.setTileImage(R.drawable.r2_home_title_logo_img);
            homeFragment.mainToolBar.setShadowLineVisible(true);
            homeFragment.appBarLayout.setExpanded(true, true);
        } else if (position == 1) {
            homeFragment.mainToolBar.setTile(R.string.explore);
            homeFragment.mainToolBar.setShadowLineVisible(true);
            homeFragment.appBarLayout.setExpanded(true, true);
        } else if (position == 2) {
            homeFragment.mainToolBar.setTile(R.string.rank_list);
            homeFragment.mainToolBar.setShadowLineVisible(false);
            homeFragment.appBarLayout.setExpanded(true, true);
        } else if (position == 3) {
            homeFragment.mainToolBar.setTile(R.string.search);
            homeFragment.mainToolBar.setShadowLineVisible(false);
            homeFragment.appBarLayout.setExpanded(false, false);
        }
        // A LoaderFragment is named by the class name it loads, any other fragment by its class name, and an
        // empty slot by null.
        Fragment oldFragment = homeFragment.pageFragments.get(previousPosition);
        String oldPageName = null;
        if (oldFragment instanceof LoaderFragment) {
            oldPageName = ((LoaderFragment) oldFragment).fragmentClassName;
        } else if (oldFragment != null) {
            oldPageName = oldFragment.getClass().getName();
        }
        Fragment newFragment = homeFragment.pageFragments.get(position);
        String newPageName = null;
        if (newFragment instanceof LoaderFragment) {
            newPageName = ((LoaderFragment) newFragment).fragmentClassName;
        } else if (newFragment != null) {
            newPageName = newFragment.getClass().getName();
        }
        // E.g. moving from tab 0 to 2 posts (0, the index page's class name, 2,
        // "com.ct.rantu.rank.main.RankHomeFragment").
        RxEventBus.getInstance().post(new LoaderFragment.LoaderArgs(previousPosition, oldPageName, position, newPageName));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
