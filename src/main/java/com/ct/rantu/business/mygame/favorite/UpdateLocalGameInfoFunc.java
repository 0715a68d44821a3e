/*
 * Writes a non-empty list into the local game info through the model. A null or empty list emits
 * just(false) instead, so LocalGamesFunc still rereads the cache without a write.
 */
package com.ct.rantu.business.mygame.favorite;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class UpdateLocalGameInfoFunc implements Func1 {
    final MyGamePresenter presenter;

    UpdateLocalGameInfoFunc(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final Object call(Object gameIds) {
        List list = (List) gameIds;
        return (list != null ? list.size() : 0) == 0 ? Observable.just(false) : this.presenter.model.updateLocalGameInfo(list);
    }
}
