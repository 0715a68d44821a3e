/*
 * First step after reading pending collect statuses. A null or empty map emits true and skips the
 * upload. Otherwise the map is uploaded for the logged-in ucid, with an id array holding that ucid
 * and 0L.
 */
package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.business.modules.account.RTLogin;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

final class UploadCollectGamesFunc implements Func1 {
    final MyGamePresenter presenter;

    UploadCollectGamesFunc(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final Object call(Object statuses) {
        Map map = (Map) statuses;
        return (map == null || map.isEmpty()) ? Observable.just(true) : this.presenter.model.uploadCollectGames(new Long[]{Long.valueOf(RTLogin.getUcid()), 0L}, RTLogin.getUcid(), map);
    }
}
