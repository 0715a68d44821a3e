/*
 * Passes the stored gameId to ModuleReviewDef.launchGameService together with fixed arguments.
 */
package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.business.modules.review.ModuleReviewDef;

/**
 * Runs from publishReview only after the login check.
 */
final class ReviewPublishRunnable implements Runnable {
    final IndexListPresenter presenter;
    final int gameId;

    ReviewPublishRunnable(IndexListPresenter indexListPresenter, int gameId) {
        presenter = indexListPresenter;
        this.gameId = gameId;
    }

    @Override
    public final void run() {
        ModuleReviewDef.launchGameService(gameId, "sy", 1);
    }
}
