/*
 * Adapts the pull helper to a RecyclerView by casting the child view to stop its scrolling and to
 * test its scroll position.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class RecyclerPullHelper extends PullRefreshHelper {
    @Override
    protected final void stopChildScroll(View view) {
        ((RecyclerView) view).stopScroll();
    }

    @Override
    protected final boolean canScrollUp(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        View firstChild = recyclerView.getChildAt(0);
        // True for an empty list, or when the first laid-out child is adapter position 0 and its
        // top is not above the top padding.
        return (firstChild == null
                || recyclerView.getChildLayoutPosition(firstChild) == 0 && firstChild.getTop() >= recyclerView.getPaddingTop())
                && super.canScrollUp(recyclerView);
    }
}
