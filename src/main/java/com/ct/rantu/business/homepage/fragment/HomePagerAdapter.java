/*
 * Pager adapter that serves HomeFragment's prebuilt pageFragments by index. It also tells the
 * pager to drop a LoaderFragment whose slot no longer holds a LoaderFragment.
 */
package com.ct.rantu.business.homepage.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ct.rantu.business.SimpleTabLayoutFragment;
import com.ct.rantu.platformadapter.gundam.LoaderFragment;

final class HomePagerAdapter extends SimpleTabLayoutFragment.TabPagerAdapter {
    final HomeFragment homeFragment;

    HomePagerAdapter(HomeFragment homeFragment, String tag, FragmentManager fm) {
        // A qualified super call is needed because TabPagerAdapter is an inner class of
        // SimpleTabLayoutFragment and must be bound to an enclosing instance.
        homeFragment.super(tag, fm);
        this.homeFragment = homeFragment;
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions outside 0..size-1 get a fresh LoaderFragment rather than null. The range check
        // relies on the keys running 0 to 3 with no gaps.
        if (position >= 0 && position < homeFragment.pageFragments.size()) {
            return homeFragment.pageFragments.get(position);
        }
        return homeFragment.loadFragment(LoaderFragment.class.getName());
    }

    @Override
    public final int getCount() {
        return homeFragment.pageFragments.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        if (obj instanceof LoaderFragment) {
            int position = ((LoaderFragment) obj).mPosition;
            // POSITION_NONE makes ViewPager remove this page and call getItem again for its slot.
            // Otherwise the base class decides.
            if (!(homeFragment.pageFragments.get(position) instanceof LoaderFragment)) {
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(obj);
    }
}
