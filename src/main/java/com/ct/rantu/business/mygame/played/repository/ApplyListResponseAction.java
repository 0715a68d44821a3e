/*
 * Validates each list response as it passes through the server stream, running ErrorHandler's
 * response check and then its check on the result state; the response itself goes on unchanged.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListResponse;

import rx.functions.Action1;

final class ApplyListResponseAction implements Action1<ListResponse> {
    final PlayedLock lock;

    ApplyListResponseAction(PlayedLock lock) {
        this.lock = lock;
    }

    @Override
    public final void call(ListResponse listResponse) {
        ErrorHandler.checkResponse(listResponse);
        ErrorHandler.checkState(listResponse.result.state);
    }
}
