package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.business.modules.review.ModuleReviewDef;

/**
 * Runs from publishReview only after the login check. reviewId holds the game id passed in.
 */
final class ReviewPublishRunnable implements Runnable {
    final IndexListPresenter presenter;
    final int reviewId;

    ReviewPublishRunnable(IndexListPresenter indexListPresenter, int gameId) {
        presenter = indexListPresenter;
        reviewId = gameId;
    }

    @Override
    public final void run() {
        ModuleReviewDef.launchGameService(reviewId, "sy", 1);
    }
}
