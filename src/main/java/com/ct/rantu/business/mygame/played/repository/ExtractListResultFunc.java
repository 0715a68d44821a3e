/*
 * Turns a list response into a two-item stream, the game result list and then the pagination
 * object, which MapResponseFunc tells apart by type.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListResponse;

import rx.Observable;
import rx.functions.Func1;

final class ExtractListResultFunc implements Func1<ListResponse, Observable<Object>> {
    final PlayedLock lock;

    ExtractListResultFunc(PlayedLock lock) {
        this.lock = lock;
    }

    @Override
    public final Observable<Object> call(ListResponse response) {
        // The list is emitted before the page, so items are mapped and saved before the paging
        // counters change.
        return response.result.data != null
                && response.result.data.page != null
                ? Observable.just(response.result.data.result, response.result.data.page)
                : null;
    }
}
