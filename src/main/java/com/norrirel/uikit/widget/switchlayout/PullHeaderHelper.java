/*
 * Pull helper for a stretching header. It never reports an upward direction or an overshoot. It
 * stops pulling and triggers at a threshold of 100dp, converted to pixels once at construction,
 * instead of the base class's fixed 200.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.content.Context;

import com.norrirel.uikit.tool.ViewUtils;

/**
 * 下拉头动画分析类
 */
public final class PullHeaderHelper extends PullRefreshHelper {
    /**
     * Header View 拉伸超过这个阀值将不移动
     * */
    public int threshold;
    public PullHeaderHelper(Context context) {
        // On a screen with density 3 this gives 300 px.
        threshold = ViewUtils.dpToPx(context, 100f);
    }

    @Override
    public final boolean isDirectionUp(int offsetY) {
        return false;
    }

    @Override
    public final boolean isOverBottom(int offsetY) {
        return false;
    }

    @Override
    public final int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public final boolean canRefresh() {
        return super.canRefresh();
    }

    @Override
    public final boolean canPullDown() {
        // Header View 拉伸超过这个阀值将不移动
        return currentOffset < threshold;
    }

    @Override
    public final int getTriggerOffset() {
        return threshold;
    }
}
