/*
 * Watches touches on the list. When a tap rather than a drag lands above the middle of the comment
 * header row while the list sits at its top, it closes the comment-detail page. A press only
 * records its y, and the release decides.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.norrirel.uikit.tool.ViewUtils;

final class OutsideTouchListener implements View.OnTouchListener {
    final CommentDetailFragment fragment;
    /**
     * This is the platform touch slop in pixels. A move shorter than this between press and
     * release counts as a tap.
     */
    int touchSlop;
    float downY = 0;

    OutsideTouchListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
        this.touchSlop = ViewConfiguration.get(fragment.getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.downY = motionEvent.getY();
                break;
            case 1:
                float y = motionEvent.getY();
                // Gives up on a drag, before the header row exists, or when the header is not the
                // first visible row.
                if (Math.abs(y - this.downY) >= this.touchSlop || this.fragment.commentView == null || ((LinearLayoutManager) this.fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0) {
                    return false;
                }
                if (view instanceof ImageView) {
                    return false;
                }
                int[] location = {0, 0};
                // Screen coordinates are used because the release is compared by its raw y. For
                // example, a header top at 300px and 66dp as 198px give a limit of 300 + 99 = 399,
                // so a tap at raw y 350 closes the page and one at 420 does not.
                this.fragment.commentView.itemView.getLocationOnScreen(location);
                // A tap that lands above the upper part of the comment header closes the detail view
                if (location[1] + (ViewUtils.dpToPx(this.fragment.getContext(), 66.0f) / 2) > motionEvent.getRawY()) {
                    this.fragment.closeCommentDetailView();
                    return true;
                }
                break;
        }
        return false;
    }
}
