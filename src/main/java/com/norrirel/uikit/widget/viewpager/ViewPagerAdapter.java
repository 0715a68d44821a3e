/*
 * PagerAdapter whose pages come from a GetPageListener. instantiateItem asks the listener for the
 * view at a position, adds it to the container and uses the view itself as the page key, which
 * isViewFromObject checks by identity. getItemPosition always returns POSITION_NONE, so after
 * notifyDataSetChanged the ViewPager treats every page as gone and rebuilds it.
 */
package com.norrirel.uikit.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter to provide some views to ViewPager.
 */
public final class ViewPagerAdapter extends PagerAdapter {

    public interface GetPageListener {

        /**
         * Called to get the view at given position
         */
        View getPage(int pos);
    }

    private int count;
    private String[] titles;
    private GetPageListener pageListener;

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View v = this.pageListener.getPage(position);
        container.addView(v);
        return v;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The cast assumes the key is the view returned by instantiateItem.
            container.removeView((View) object);
        } catch (Exception e) {
            // removal failures are ignored
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // A null titles array or a position past its end gives an empty title instead of an
        // exception.
        return this.titles != null && position < this.titles.length ? this.titles[position] : "";
    }
}
