package com.ct.rantu.business.mygame.favorite;

import rx.Observable;
import rx.functions.Func1;

final class UploadErrorFunc implements Func1 {
    final MyGamePresenter presenter;

    UploadErrorFunc(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final Object call(Object error) {
        // Returns Observable.error of the same Throwable. The presenter is not touched and no fallback
        // list is supplied.
        return Observable.error((Throwable) error);
    }
}
