/*
 * Map step of MyGameModel.getMyGameFromLocal, so it runs on the io scheduler. It turns Realm
 * FavoriteRecords into FavoriteItems through GameMapper, then fills each item's package name and
 * download info from download storage before returning the list.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.business.mygame.mapper.GameMapper;
import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.List;

import rx.functions.Func1;

final class LocalMyGameListFunc implements Func1<List<FavoriteRecord>, List<FavoriteItem>> {
    final MyGameModel model;

    LocalMyGameListFunc(MyGameModel model) {
        this.model = model;
    }

    @Override
    public final List<FavoriteItem> call(List<FavoriteRecord> records) {
        if (StatLog.DEBUG) {
            String message = "MyGame#MyGameModel>>getMyGameFromLocal, size:" + records.size();
        }
        List<FavoriteItem> toFavoriteGames = GameMapper.toFavoriteGames(records);
        int size = toFavoriteGames.size();
        // Items are changed in place, and the list GameMapper returned is handed on.
        for (int i = 0; i < size; i++) {
            FavoriteItem favoriteItem = toFavoriteGames.get(i);
            // The package name is read first because the download lookup on the next line is keyed
            // by it.
            favoriteItem.gamePkg = DownloadMessenger.readGamePkgFromDb(Integer.valueOf(favoriteItem.gameId));
            favoriteItem.downloadData = DownloadMessenger.queryGameDownloadInfo(favoriteItem.gamePkg);
        }
        return toFavoriteGames;
    }
}
