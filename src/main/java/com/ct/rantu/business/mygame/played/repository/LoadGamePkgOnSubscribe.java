/*
 * Source that, on subscribe, asks DownloadMessenger for the download info of one game package,
 * emits that single value and completes.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.GamePkg;

import rx.Observable;
import rx.Subscriber;

final class LoadGamePkgOnSubscribe implements Observable.OnSubscribe<DownloadGameData> {
    final PlayedGameRepository repository;
    final GamePkg gamePkg;

    LoadGamePkgOnSubscribe(PlayedGameRepository repository, GamePkg gamePkg) {
        this.repository = repository;
        this.gamePkg = gamePkg;
    }

    @Override
    public final void call(Subscriber<? super DownloadGameData> subscriber) {
        // The lookup runs synchronously on the subscribing thread, which is why AttachDownloadFunc
        // subscribes to this on the io scheduler.
        subscriber.onNext(DownloadMessenger.queryGameDownloadInfo(gamePkg));
        subscriber.onCompleted();
    }
}
