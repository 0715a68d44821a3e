/*
 * Tells the pull layout when a pull may start: whenever the state layout is not in state 0, or
 * whenever the list is already at its top. The refresh callbacks themselves do nothing.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.norrirel.uikit.widget.switchlayout.AbsViewOffsetLayout;
import com.norrirel.uikit.widget.switchlayout.PtrHandler;
import com.norrirel.uikit.widget.switchlayout.PullRefreshHelper;

final class RefreshCheckHandler implements PtrHandler {
    final CommentDetailFragment fragment;

    RefreshCheckHandler(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(AbsViewOffsetLayout absViewOffsetLayout, View view) {
        // canScrollVertically(-1) is false only when the list cannot scroll further up.
        return this.fragment.stateLayout.getViewState() != 0 || !this.fragment.recyclerView.canScrollVertically(-1);
    }

    @Override
    public final void onRefreshBegin(AbsViewOffsetLayout absViewOffsetLayout) {
    }

    @Override
    public final void onMovePos(PullRefreshHelper pullRefreshHelper) {
    }

    @Override
    public final void onRefreshComplete() {
    }
}
