/*
 * Holds pull-to-refresh state for a header above a scrollable child: current, last and touch
 * offsets, drag bookkeeping and the header height. The refresh threshold offsetToRefresh is kept
 * in step with headerHeight through ratioOfHeaderHeightToRefresh. Setting the ratio, the absolute
 * threshold or the height therefore recomputes the dependent value. The default answers are a 200
 * px trigger, a canScrollUp of true and a do-nothing stopChildScroll. Subclasses such as
 * RecyclerPullHelper and PullHeaderHelper override some of them for a concrete child view.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.graphics.PointF;
import android.view.View;

public class PullRefreshHelper<T extends View> {
    float offsetX;
    float offsetY;
    /**
     * 刷新的偏移阈值
     */
    protected int offsetToRefresh = 0;
    /**
     * 是否使用了刷新阈值的比例
     * */
    private boolean useRatio = true;
    /**
     * 最后的触摸点
     */
    PointF lastPoint = new PointF();
    /**
     * 当前的偏移量
     */
    public int currentOffset = 0;
    /**
     * touch 事件的过程中的偏移量
     */
    int touchOffset = 0;
    /**
     * 头部高度
     */
    public int headerHeight = 0;
    /**
     * 上次的偏移量
     */
    int lastOffset = 0;
    /**
     * 初始偏移量
     */
    int initialOffset = 0;
    /**
     * 当前拉的具体状态
     */
    int mode = 0;
    /**
     * 占header高度的比例，作为刷新阈值
     */
    float ratioOfHeaderHeightToRefresh = 1;
    float maxPullRatio = 1.7f;
    boolean isBeingDragged = false;
    /**
     * touch 事件的手指ID
     */
    int activePointerId = -1;

    private int dragState = 0;

    /**
     * 设置Header高度占比
     * */
    public final void setRatioOfHeaderHeightToRefresh(float ratioOfHeaderHeightToRefresh) {
        this.ratioOfHeaderHeightToRefresh = ratioOfHeaderHeightToRefresh;
        // Uses the current headerHeight, so before a height is set this gives 0; setHeaderHeight
        // later recomputes it from the stored ratio. Example: height 150 and ratio 0.8 give 120.
        this.offsetToRefresh = (int) (this.headerHeight * this.ratioOfHeaderHeightToRefresh);
    }

    /**
     * 获取下拉刷新的阈值
     * */
    public final int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    /**
     * 设置下拉刷新的高度阈值
     * */
    public final void setOffsetToRefresh(int offsetToRefresh) {
        // With no header height yet, the ratio becomes -1. That makes the next setHeaderHeight
        // keep this absolute threshold and derive the ratio from it, instead of overwriting it.
        if (headerHeight > 0) {
            this.ratioOfHeaderHeightToRefresh = 1.0f * offsetToRefresh
                    / this.headerHeight;
        } else {
            this.ratioOfHeaderHeightToRefresh = -1;
        }
        this.offsetToRefresh = offsetToRefresh;
    }

    /**
     * 设置Header高度
     * */
    public final void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        // useRatio is private, starts true and is never changed here, so a known ratio drives
        // offsetToRefresh; otherwise the ratio follows offsetToRefresh.
        if (this.ratioOfHeaderHeightToRefresh >= 0 && this.useRatio) {
            this.offsetToRefresh = (int) (this.ratioOfHeaderHeightToRefresh * this.headerHeight);
        } else {
            // Reached only when the ratio is negative. If headerHeight is 0, the float division
            // gives Infinity or NaN rather than throwing.
            this.ratioOfHeaderHeightToRefresh = 1.0f * this.offsetToRefresh
                    / this.headerHeight;
        }
    }

    public boolean canRefresh() {
        // Requires a nonzero touch offset while currentOffset is still back at 0.
        return this.touchOffset != 0 && this.isAtTop();
    }

    /**
     * 当前偏移量与上一次的不相同
     * */
    public final boolean isOffsetChanged() {
        return this.currentOffset != this.lastOffset;
    }

    /**
     * 是否在顶端
     * */
    public final boolean isAtTop() {
        return this.currentOffset == 0;
    }

    /**
     * 是否可继续拉伸动画
     *
     * */
    public boolean canPullDown() {
        return this.currentOffset < 200;
    }

    /**
     * 获取下拉阈值
     * */
    public int getTriggerOffset() {
        return 200;
    }

    /**
     * 拉动方向是否向上
     * */
    public boolean isDirectionUp(int offset) {
        return offset < 0;
    }

    /**
     * 是否拉到底部
     * */
    public boolean isOverBottom(int pullOffset) {
        return pullOffset > this.headerHeight;
    }

    public int getHeaderHeight() {
        return this.headerHeight;
    }

    /**
     * 目标View是否已处于顶部
     * */
    protected boolean canScrollUp(T childAdapterView) {
        return true;
    }

    protected void stopChildScroll(T childAdapterView) {
    }

}
