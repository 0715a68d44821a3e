/*
 * Makes smooth scrolling in a RecyclerView land the target item with its start edge at the start
 * of the visible box, shifted by topOffset pixels, ignoring the snap preference
 * LinearSmoothScroller would normally apply. smoothScrollToPosition builds an inner scroller that
 * reads the outer manager's topOffset and scroll direction, so a new topOffset applies to scrolls
 * started after it is set.
 */
package com.norrirel.uikit.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TopLayoutManager extends LinearLayoutManager {

    /**
     * Pixels added to the aligning distance: with viewStart 300, boxStart 0 and topOffset 40, dt
     * is -260, leaving the item 40 px past the box start.
     */
    public int topOffset;

    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        // The target is set directly before the scroll starts.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private final class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return boxStart - viewStart + topOffset;
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            return TopLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }

}
