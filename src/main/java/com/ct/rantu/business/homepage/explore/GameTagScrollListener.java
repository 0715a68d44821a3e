/*
 * Maps horizontal over-scroll of a tag column's game list onto its load-more footer. The footer
 * background slides in proportion to the pull, and a bounce-back past the trigger distance opens
 * the tag's list with the over-scroll flag set. It shares the canFireMore latch with
 * GameTagColumnViewHolder, which arms it when the list is created, and it reads the tag from the
 * holder's mData.
 */
package com.ct.rantu.business.homepage.explore;

import android.view.View;

import com.ct.rantu.business.homepage.explore.pojo.RankModule;
import com.ct.rantu.business.homepage.widget.overscroll.IOverScrollDecor;
import com.ct.rantu.business.homepage.widget.overscroll.IOverScrollUpdateListener;

final class GameTagScrollListener implements IOverScrollUpdateListener {

    // 所属栏目ViewHolder
    final GameTagColumnViewHolder tagColumn;

    // 滑动响应范围，超过该范围表示动画加载结束
    final int scrollRange;

    // 加载更多区域内容最大偏移量
    final int maxOffset;

    // 触发加载更多事件的滑动距离
    final int triggerDistance;

    GameTagScrollListener(GameTagColumnViewHolder tagColumn, int scrollRange, int maxOffset, int triggerDistance) {
        this.tagColumn = tagColumn;
        this.scrollRange = scrollRange;
        this.maxOffset = maxOffset;
        this.triggerDistance = triggerDistance;
    }

    @Override
    public final void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
        if (tagColumn.loadMoreView.getVisibility() == View.VISIBLE) {
            // The pull is scaled by scrollRange and capped at 1. For example, scrollRange 15 with
            // offset -6 gives 0.4, so the background moves by -0.4 * maxOffset, while an offset of
            // -30 is capped at 1.
            float scaledOffset = Math.abs(offset / scrollRange);
            if (scaledOffset > 1) {
                scaledOffset = 1;
            }
            // 移动对应范围的距离
            tagColumn.loadMoreView.setBgOffset(-scaledOffset * maxOffset);
            // Fires only while bouncing back and the pull goes past triggerDistance; canFireMore
            // stops repeats until the bounce-back state ends.
            if (state == IOverScrollDecor.STATE_BOUNCE_BACK && offset < -triggerDistance) {
                if (tagColumn.canFireMore) {
                    tagColumn.tagClickListener.onMoreItemClick(((RankModule)tagColumn.mData).gameTag, true);
                    tagColumn.canFireMore = false;
                }
            } else if (state != IOverScrollDecor.STATE_BOUNCE_BACK) {
                tagColumn.canFireMore = true;
            }
        }
    }
}
