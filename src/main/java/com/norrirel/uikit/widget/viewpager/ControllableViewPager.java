/*
 * A pager in which swipeEnabled gates both touch handling and touch interception. While it is
 * false, both methods return false without reaching the parent pager, so dragging does not change
 * pages.
 */
package com.norrirel.uikit.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norrirel.uikit.widget.compat.NGViewPager;

/**
 * 可以控制是否允许滑动的ViewPager
 */
public class ControllableViewPager extends NGViewPager {

    /**
     * Whether swiping is enabled.
     */
    private boolean swipeEnabled = true;

    public ControllableViewPager(Context context) {
        super(context);
    }

    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            try {
                // An exception thrown by the parent's handling ends in returning false, the same
                // as when swiping is off.
                return super.onTouchEvent(event);
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Method setter swipe.
     *
     * @param enabled of set the swipe
     */
    public void setEnabledSwipe(boolean enabled) {
        // Read on each touch event, so the change applies from the next event on.
        this.swipeEnabled = enabled;
    }
}
