package com.ct.rantu.business.mygame.favorite;

import rx.Observable;
import rx.functions.Func1;

final class PlayedGameErrorFunc implements Func1 {
    final MyGamePresenter presenter;

    PlayedGameErrorFunc(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final Object call(Object error) {
        // Returns Observable.error of the same Throwable. No fallback value replaces it and the
        // presenter is untouched.
        return Observable.error((Throwable) error);
    }
}
