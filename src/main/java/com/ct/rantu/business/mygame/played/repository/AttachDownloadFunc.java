/*
 * For each played game, builds a stream that pairs the game with its download info, looked up by
 * package on the io scheduler, and merges the two with AttachDownloadDataFunc.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

final class AttachDownloadFunc implements Func1<PlayedGameInfo, Observable<PlayedGameInfo>> {
    final PlayedGameRepository repository;

    AttachDownloadFunc(PlayedGameRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Observable<PlayedGameInfo> call(PlayedGameInfo playedGameInfo) {
        // Each source emits one item, so zip emits one enriched game and completes, which lets
        // concatMap upstream move on to the next game.
        return Observable.zip(Observable.just(playedGameInfo),
                Observable.create(new LoadGamePkgOnSubscribe(repository, playedGameInfo.gamePkg)).subscribeOn(Schedulers.io()),
                new AttachDownloadDataFunc(this));
    }
}
