/*
 * Turns over-scroll updates of the recent-subject list into the footer's slide and the "more"
 * action. canFireMore lets a spring-back that starts more than endSpacing past the end fire once.
 * The flag is set again only when an update arrives in a state other than spring-back, so the many
 * updates of one spring-back fire at most once.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

import com.ct.rantu.business.homepage.widget.overscroll.IOverScrollDecor;
import com.ct.rantu.business.homepage.widget.overscroll.IOverScrollUpdateListener;
import com.ct.rantu.libraries.uikit.loadmore.RtHorizontalOverScrollLoadMore;

/**
 * Pulling the recent list past its end moves the footer's background by up to spacingTip; a pull
 * past endSpacing fires "more" once per pull.
 */
final class LoadMoreOverScrollListener implements IOverScrollUpdateListener {

    final RecentSubjectListViewHolder row;
    // 滑动响应范围
    final int spacing;
    final RtHorizontalOverScrollLoadMore moreView;
    // 加载更多区域内容最大偏移量
    final int spacingTip;
    // 触发"更多"的滑动距离
    final int endSpacing;

    private boolean canFireMore = true;

    LoadMoreOverScrollListener(RecentSubjectListViewHolder row, int spacing, RtHorizontalOverScrollLoadMore moreView, int spacingTip, int endSpacing) {
        this.row = row;
        this.spacing = spacing;
        this.moreView = moreView;
        this.spacingTip = spacingTip;
        this.endSpacing = endSpacing;
    }

    @Override
    public final void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
        if (row.loadMoreContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        // Example: spacing 100, spacingTip 40, offset -50 gives min(1, 0.5) * 40 = 20, so
        // setBgOffset(-20). Any offset of 100 or more either way is capped at -40.
        moreView.setBgOffset(-Math.min(1f, Math.abs(offset / spacing)) * spacingTip);
        // A negative offset means the list was pulled past its end, and the spring-back state
        // comes only after release.
        if (state == IOverScrollDecor.STATE_BOUNCE_BACK && offset < -endSpacing) {
            if (canFireMore) {
                canFireMore = false;
                RecentSubjectListViewHolder.statSlideMore(true);
                if (row.actionListener != null) {
                    row.actionListener.onMoreClick();
                }
            }
        } else if (state != IOverScrollDecor.STATE_BOUNCE_BACK) {
            canFireMore = true;
        }
    }
}
