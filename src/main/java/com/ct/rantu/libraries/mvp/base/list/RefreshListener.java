package com.ct.rantu.libraries.mvp.base.list;

import com.ct.rantu.libraries.uikit.ptr.AGRefreshLayout;
import com.kennyc.view.MultiStateView;

final class RefreshListener extends AGRefreshLayout.EmptyRefreshListener {

    final TemplateListFragment fragment;

    RefreshListener(TemplateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDoRefresh() {
        // stateLayout must already exist. Pull-to-refresh is refused while it shows the error
        // or the loading state.
        return fragment.stateLayout.getViewState() != MultiStateView.VIEW_STATE_ERROR
                && fragment.stateLayout.getViewState() != MultiStateView.VIEW_STATE_LOADING;
    }

    @Override
    public void onRefreshBegin() {
        // Passes true, while the retry path passes false.
        fragment.listPresenter.refresh(true);
    }
}
