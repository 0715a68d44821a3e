package com.ct.rantu.libraries.mvp.base.list;

import com.ct.rantu.libraries.uikit.ptr.AGRefreshLayout;

final class RefreshListener extends AGRefreshLayout.EmptyRefreshListener {

    final TemplateListFragment fragment;

    RefreshListener(TemplateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDoRefresh() {
        // stateLayout must already exist. Pull-to-refresh is refused while its view state is 1
        // or 3.
        return fragment.stateLayout.getViewState() != 1
                && fragment.stateLayout.getViewState() != 3;
    }

    @Override
    public void onRefreshBegin() {
        // Passes true, while the retry path passes false.
        fragment.listPresenter.refresh(true);
    }
}
