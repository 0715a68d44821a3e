/*
 * Takes each mapped page of played games, fills in play time and sync flags in place, then emits
 * the games one at a time so download info can be attached to each.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ProcessPlayedListFunc implements Func1<List<PlayedGameInfo>, Observable<PlayedGameInfo>> {
    final PlayedGameRepository repository;

    ProcessPlayedListFunc(PlayedGameRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Observable<PlayedGameInfo> call(List<PlayedGameInfo> playedGames) {
        PlayedGameRepository.fillPlayedTime(playedGames);
        return Observable.from(playedGames);
    }
}
