/*
 * Ignores the result of the local game-info update and returns the model's cached list read for
 * user id 0, so the chain ends on freshly stored data.
 */
package com.ct.rantu.business.mygame.favorite;

import rx.functions.Func1;

final class LocalGamesFunc implements Func1 {
    final MyGamePresenter presenter;

    LocalGamesFunc(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final Object call(Object updated) {
        return this.presenter.model.getMyGameFromLocal(0L);
    }
}
