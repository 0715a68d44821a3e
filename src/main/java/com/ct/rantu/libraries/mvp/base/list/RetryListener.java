/*
 * Retry handler for the state layout: it reloads the list through the fragment's presenter with
 * refresh(false), where pull-to-refresh passes true.
 */
package com.ct.rantu.libraries.mvp.base.list;

import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

final class RetryListener implements AGStateLayout.OnRetryListener {

    final TemplateListFragment fragment;

    RetryListener(TemplateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.listPresenter.refresh(false);
    }

}
