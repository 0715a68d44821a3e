/*
 * ViewPager whose height follows the tallest page measured so far whenever the parent doesn't fix
 * its height. onMeasure finds the current page's view through a KeyedPagerAdapter, measures it and
 * keeps the largest height in cachedHeight; it then measures the pager with that exact height.
 * RelayoutOnPageSelected requests a layout on every page change, and an orientation change clears
 * the cache.
 */
package com.norrirel.uikit.widget.viewpager;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.norrirel.uikit.widget.compat.NGViewPager;

/**
 * A ViewPager that changes it's height according to the tab's content.
 */
public class WrapHeightViewPager extends NGViewPager {
	
    @SuppressWarnings("deprecation")
	private void initView() {
        this.addOnPageChangeListener(new RelayoutOnPageSelected(this));
    	this.lastOrientation  = this.getResources().getConfiguration().orientation;
    }
    
    @Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The cache is cleared only when the orientation really differs, so the next measure
		// starts again from the page shown in the new orientation.
		if(newConfig.orientation != this.lastOrientation){
			this.cachedHeight = 0;
			this.lastOrientation = newConfig.orientation;
		}
	}

	public WrapHeightViewPager(Context context) {
        super(context);
        this.initView();
    }

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }
    
    private int cachedHeight = 0;

    private int lastOrientation = 0;

    @Override
    @SuppressWarnings("deprecation")
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We should measure the size and select the biggest one to prevent the size change when measuring
        // a smaller one.
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // This value is used as is in EXACTLY mode, and also when no current page view is found.
        // Example: cache 0 and parent 800 give 800.
        int wantedHeight = Math.max(this.cachedHeight, parentHeight);
        if (mode != MeasureSpec.EXACTLY) {
            int currentTab = this.getCurrentItem();
            View v = null;
            // With any other adapter v stays null, so the height is just the larger of the cache
            // and the parent size.
            if (this.getAdapter() instanceof KeyedPagerAdapter) {
                Object object = ((KeyedPagerAdapter) this.getAdapter()).getObject(currentTab);
                if (object != null) {
                    for (int i = 0, childCount = this.getChildCount(); i < childCount; i++) {
                        View child = this.getChildAt(i);
                        if (child != null && this.getAdapter().isViewFromObject(child, object)) {
                            v = child;
                            break;
                        }
                    }
                }
            }

            if (v != null) {
                // The page is measured with the pager's own specs to learn its natural height.
                v.measure(widthMeasureSpec, heightMeasureSpec);
                int itemHeight = v.getMeasuredHeight();
                this.cachedHeight = Math.max(this.cachedHeight, itemHeight);
                // Example: cache 300, item 450, AT_MOST 400 give a cache of 450 and a height of
                // min(450, 400) = 400; with UNSPECIFIED the height is 450.
                wantedHeight = mode == MeasureSpec.AT_MOST ? Math.min(this.cachedHeight, parentHeight) : this.cachedHeight;
            }
        }

        // call the super to measure
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(wantedHeight, MeasureSpec.EXACTLY));
    }

}
