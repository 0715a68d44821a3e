/*
 * Page-change listener that WrapHeightViewPager adds to itself, so every page selection requests a
 * layout and a fresh measure of the pager's height.
 */
package com.norrirel.uikit.widget.viewpager;

import android.support.v4.view.ViewPager;

/**
 * Requests a layout when a page is selected.
 */
final class RelayoutOnPageSelected extends ViewPager.SimpleOnPageChangeListener {

    final WrapHeightViewPager pager;

    RelayoutOnPageSelected(WrapHeightViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.requestLayout();
    }
}
