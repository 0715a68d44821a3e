/*
 * Retry handler for a BaseWeexFragment's state layout: shows loading, restarts the load timing and
 * reloads.
 */
package com.ct.rantu.platformadapter.weex;

import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

final class WeexRetryListener implements AGStateLayout.OnRetryListener {
    final BaseWeexFragment fragment;

    WeexRetryListener(BaseWeexFragment baseWeexFragment) {
        this.fragment = baseWeexFragment;
    }

    @Override
    public final void onRetry() {
        this.fragment.stateLayout.showLoadingState();
        // A fresh timing starts before reload, so the next showContent or showError measures from
        // the retry rather than the first load.
        this.fragment.timing = new WeexLoadTiming();
        this.fragment.timing.start(BaseWeexFragment.buildBundleUrl(this.fragment.uri));
        this.fragment.weexPresenter.reload();
    }
}
