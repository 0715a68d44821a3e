package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.business.mygame.favorite.datasource.MyGameModel;

import rx.functions.Func1;

final class RefreshGameListFunc implements Func1 {
    final MyGamePresenter presenter;
    final long userId;

    RefreshGameListFunc(MyGamePresenter myGamePresenter, long j) {
        this.presenter = myGamePresenter;
        this.userId = j;
    }

    @Override
    public final Object call(Object obj) {
        // The incoming upload result is ignored. The fetch for userId runs regardless of what the
        // upload step emitted.
        return ((MyGameModel) this.presenter.model).refreshMyGameListFromServer(this.userId);
    }
}
