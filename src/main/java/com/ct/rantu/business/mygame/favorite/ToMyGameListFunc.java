/*
 * Maps one next-page server list to FavoriteItems for the user and writes their packages to the
 * download database before emitting the mapped list to NextPageSubscriber. Unlike the refresh
 * steps, it does not save the page to the local game store.
 */
package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.mapper.GameMapper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ToMyGameListFunc implements Func1 {
    final MyGamePresenter presenter;
    final long userId;

    ToMyGameListFunc(MyGamePresenter myGamePresenter, long userId) {
        this.presenter = myGamePresenter;
        this.userId = userId;
    }

    @Override
    public final Object call(Object games) {
        List<FavoriteItem> ucidGameList = GameMapper.toUcidGameList((List) games, this.userId);
        DownloadMessenger.writeGamePkgToDb(GameMapper.toGamePkgList(ucidGameList));
        return Observable.just(ucidGameList);
    }
}
