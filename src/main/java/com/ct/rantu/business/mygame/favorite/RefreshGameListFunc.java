/*
 * Second step of the logged-in my-game chain. It discards the upload result and returns the server
 * refetch of the user's list, so the refetch starts only after the upload step emits.
 */
package com.ct.rantu.business.mygame.favorite;

import rx.functions.Func1;

final class RefreshGameListFunc implements Func1 {
    final MyGamePresenter presenter;
    final long userId;

    RefreshGameListFunc(MyGamePresenter myGamePresenter, long userId) {
        this.presenter = myGamePresenter;
        this.userId = userId;
    }

    @Override
    public final Object call(Object uploadResult) {
        return this.presenter.model.refreshMyGameListFromServer(this.userId);
    }
}
