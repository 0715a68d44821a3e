package com.norrirel.uikit.widget.switchlayout;

import android.view.View;

/**
 * 用于拉动刷新的逻辑
 */
public interface PtrHandler {

    /**
     * 当拉动到可以刷新的位置时回调
     */
    void onRefreshBegin(AbsViewOffsetLayout contentLayout);

    /**
     * 用于检测当前状态是否适合拉动
     */
    boolean checkCanDoRefresh(AbsViewOffsetLayout contentLayout, View content);

    /**
     * 当 content layout 移动的过程中回调
     */
    void onMovePos(PullRefreshHelper helper);


    /**
     * 刷新结束时回调
     */
    void onRefreshComplete();
}
