package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.business.mygame.favorite.datasource.MyGameModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class UpdateLocalGameInfoFunc implements Func1 {
    final MyGamePresenter presenter;

    UpdateLocalGameInfoFunc(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final Object call(Object obj) {
        MyGamePresenter myGamePresenter = this.presenter;
        List list = (List) obj;
        // With a null or empty id list, the model is not called and false is emitted. Otherwise
        // the stored info for those ids is updated.
        return (list != null ? list.size() : 0) == 0 ? Observable.just(false) : ((MyGameModel) myGamePresenter.model).updateLocalGameInfo(list);
    }
}
