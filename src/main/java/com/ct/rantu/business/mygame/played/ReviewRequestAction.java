/*
 * Rx action that turns each PlayedGameBase bus event into a review-permission request on the
 * fragment.
 */
package com.ct.rantu.business.mygame.played;

import com.ct.rantu.business.mygame.played.event.PlayedGameBase;

import rx.functions.Action1;

final class ReviewRequestAction implements Action1 {
    final BasePlayedGameFragment fragment;

    ReviewRequestAction(BasePlayedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object rawEvent) {
        // The raw Action1 type forces a cast; initView subscribes it only to PlayedGameBase
        // events.
        PlayedGameBase event = (PlayedGameBase) rawEvent;
        BasePlayedGameFragment.requestReviewPermission(this.fragment, event.gameId);
    }
}
