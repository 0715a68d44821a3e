/*
 * Fetches game data for a list of game ids through the model. A null or empty list emits a single
 * null instead, which UpdateLocalGameInfoFunc turns into just(false), so the chain continues
 * without a request.
 */
package com.ct.rantu.business.mygame.favorite;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class MyGameListWithIdFunc implements Func1 {
    final MyGamePresenter presenter;

    MyGameListWithIdFunc(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final Object call(Object gameIds) {
        List list = (List) gameIds;
        return (list != null ? list.size() : 0) == 0 ? Observable.just(null) : this.presenter.model.getMyGameListWithGameId(list);
    }
}
