package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.business.mygame.favorite.datasource.MyGameModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class MyGameListWithIdFunc implements Func1 {
    final MyGamePresenter presenter;

    MyGameListWithIdFunc(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final Object call(Object obj) {
        MyGamePresenter myGamePresenter = this.presenter;
        List list = (List) obj;
        // With a null or empty id list, the model is not called and null is emitted. Otherwise the
        // games are looked up by those ids.
        return (list != null ? list.size() : 0) == 0 ? Observable.just(null) : ((MyGameModel) myGamePresenter.model).getMyGameListWithGameId(list);
    }
}
