/*
 * Adapter that keeps page objects by position in a SparseArray; getObject gives null for unset
 * positions, and WrapHeightViewPager uses it to find the current page.
 */
package com.norrirel.uikit.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;

/**
 * WrapHeightViewPager 专用的 Adapter
 */
public abstract class KeyedPagerAdapter extends PagerAdapter {

    protected SparseArray<Object> objects = new SparseArray<Object>();

    public final Object getObject(int pos) {
        return this.objects.get(pos);
    }
}
