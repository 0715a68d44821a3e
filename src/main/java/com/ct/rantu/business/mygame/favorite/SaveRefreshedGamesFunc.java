/*
 * Last step of the logged-in my-game chain. It saves the server list to the local store for the
 * user with a fixed value of 1, then maps it to FavoriteItems for that user. It writes their
 * packages to the download database and emits the mapped list. Both writes finish before anything
 * is emitted, because they are called directly inside flatMap.
 */
package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.mapper.GameMapper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class SaveRefreshedGamesFunc implements Func1 {
    final MyGamePresenter presenter;
    final long userId;

    SaveRefreshedGamesFunc(MyGamePresenter myGamePresenter, long userId) {
        this.presenter = myGamePresenter;
        this.userId = userId;
    }

    @Override
    public final Object call(Object games) {
        List list = (List) games;
        this.presenter.model.saveGameListToLocalSync(list, this.userId, 1);
        List<FavoriteItem> ucidGameList = GameMapper.toUcidGameList(list, this.userId);
        DownloadMessenger.writeGamePkgToDb(GameMapper.toGamePkgList(ucidGameList));
        return Observable.just(ucidGameList);
    }
}
