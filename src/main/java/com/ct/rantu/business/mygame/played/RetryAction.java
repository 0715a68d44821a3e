/*
 * Retry listener for the error state that reloads the fragment's ucid with refresh set to true.
 */
package com.ct.rantu.business.mygame.played;

import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

final class RetryAction implements AGStateLayout.OnRetryListener {
    final BasePlayedGameFragment fragment;

    RetryAction(BasePlayedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        this.fragment.presenter.refreshData(this.fragment.ucid, true);
    }
}
