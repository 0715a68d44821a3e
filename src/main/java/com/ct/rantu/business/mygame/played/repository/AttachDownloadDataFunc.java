/*
 * Zip combiner that writes the download data onto the played-game item and returns that same
 * instance, so the item emitted downstream is the one passed in, now carrying its download data.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import rx.functions.Func2;

final class AttachDownloadDataFunc implements Func2<PlayedGameInfo, DownloadGameData, PlayedGameInfo> {
    final AttachDownloadFunc attachFunc;

    AttachDownloadDataFunc(AttachDownloadFunc attachFunc) {
        this.attachFunc = attachFunc;
    }

    @Override
    public final PlayedGameInfo call(PlayedGameInfo playedGameInfo, DownloadGameData downloadGameData) {
        playedGameInfo.downloadData = downloadGameData;
        return playedGameInfo;
    }
}
