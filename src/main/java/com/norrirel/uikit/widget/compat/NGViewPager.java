/*
 * View pager with over-scroll turned off whose paging can be switched off. While disabled it
 * neither intercepts nor consumes touches, so they fall through to its children or parents. Any
 * exception from ViewPager's touch handling is swallowed and reported as not handled.
 */
package com.norrirel.uikit.widget.compat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NGViewPager extends ViewPager {

    public NGViewPager(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public NGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private boolean pagingEnabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (pagingEnabled) {
            try {
                result = super.onTouchEvent(ev);
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (pagingEnabled) {
            try {
                result = super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Takes effect from the next touch event, including events in the middle of a drag.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
