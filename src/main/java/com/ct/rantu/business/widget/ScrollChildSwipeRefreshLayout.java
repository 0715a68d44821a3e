/*
 * Lets a swipe-to-refresh layout judge whether a pull may start from a chosen child's scroll
 * position rather than the default check.
 */
package com.ct.rantu.business.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可指定滑动的子控件，决定当前是否能滚动
 */
public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * 下拉刷新时需要滚动的View
     */
    private View scrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            // Direction -1 asks whether the child can still scroll up; while it can, the layout
            // does not start a refresh pull.
            return ViewCompat.canScrollVertically(scrollUpChild, -1);
        }
        return super.canChildScrollUp();
    }

    /**
     * Passing null restores the superclass behaviour of canChildScrollUp().
     */
    public void setScrollUpChild(View scrollUpChild) {
        this.scrollUpChild = scrollUpChild;
    }
}
