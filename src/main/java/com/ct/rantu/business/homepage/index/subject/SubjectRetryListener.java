package com.ct.rantu.business.homepage.index.subject;

import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

/**
 * Retry from the error state loads the subject's games again.
 */
final class SubjectRetryListener implements AGStateLayout.OnRetryListener {

    final GameSubjectDetailFragment fragment;

    SubjectRetryListener(GameSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        fragment.presenter.loadList();
    }
}
