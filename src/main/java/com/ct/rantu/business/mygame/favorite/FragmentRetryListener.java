/*
 * On retry from the state layout, refreshes the fragment's list with remoteOnly set to true,
 * unlike the first load in initView.
 */
package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

final class FragmentRetryListener implements AGStateLayout.OnRetryListener {
    final BaseLikeGameFragment fragment;

    FragmentRetryListener(BaseLikeGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        fragment.gamePresenter.refreshData(fragment.ucid, true);
    }
}
