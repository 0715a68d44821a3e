package com.ct.rantu.business.homepage.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

final class GalleryPageTransformer implements ViewPager.PageTransformer {
    final GalleryView view;

    GalleryPageTransformer(GalleryView view) {
        this.view = view;
    }

    /**
     * A page fades as it slides away: opaque in place, clear one page off.
     */
    @Override
    public final void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
