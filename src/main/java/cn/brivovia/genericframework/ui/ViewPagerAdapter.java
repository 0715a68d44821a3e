/*
 * FragmentPagerAdapter that takes its page count and title from the owning BaseViewPagerFragment
 * and builds pages through its createPageFragment, giving each page the owner's environment.
 */
package cn.brivovia.genericframework.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class ViewPagerAdapter extends FragmentPagerAdapter {
    final BaseViewPagerFragment fragment;

    ViewPagerAdapter(BaseViewPagerFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        // Position is ignored: each page is a new fragment from the same factory, and every page
        // gets the same title.
        BaseFragment fragment = this.fragment.createPageFragment();
        fragment.setEnvironment(this.fragment.getEnvironment());
        return fragment;
    }

    @Override
    public final int getCount() {
        return fragment.getCount();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return fragment.getPageTitle();
    }
}
