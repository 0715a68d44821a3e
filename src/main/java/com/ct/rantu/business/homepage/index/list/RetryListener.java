/*
 * When the user taps retry on the state layout's error view, reloads data through the fragment's
 * initData.
 */
package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

final class RetryListener implements AGStateLayout.OnRetryListener {

    final IndexListFragment fragment;

    RetryListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        fragment.initData();
    }
}
