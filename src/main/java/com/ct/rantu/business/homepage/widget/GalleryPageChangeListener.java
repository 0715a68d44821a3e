/*
 * Keeps the gallery's page indicator in step with swipes. It turns the pager's zero-based page
 * into a one-based text label, so page 0 shows "1".
 */
package com.ct.rantu.business.homepage.widget;

import android.support.v4.view.ViewPager;

final class GalleryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GalleryView view;

    GalleryPageChangeListener(GalleryView view) {
        this.view = view;
    }

    /**
     * The indicator counts from 1, as setImageData sets it.
     */
    @Override
    public final void onPageSelected(int position) {
        view.indicator.setCurrentNumber(String.valueOf(position + 1));
    }
}
