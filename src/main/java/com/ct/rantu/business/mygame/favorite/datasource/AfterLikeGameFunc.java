/*
 * Runs after the server answers a like request, as the flatMap step of
 * MyGameModel.likeGame2Server. On a true result it syncs the local collect status for the liked
 * game under the logged-in ucid; on false it emits false and leaves local storage alone.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.account.RTLogin;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class AfterLikeGameFunc implements Func1<Boolean, Observable<Boolean>> {
    final MyGameModel model;
    final int gameId;

    AfterLikeGameFunc(MyGameModel model, int gameId) {
        this.model = model;
        this.gameId = gameId;
    }

    @Override
    public final Observable<Boolean> call(final Boolean isSuccess) {
        Observable<Boolean> observable;
        if (StatLog.DEBUG) {
            String message = "MyGame#MyGameModel>> likeGame2Server result:" + isSuccess;
        }
        // The Boolean is unboxed here, so the upstream must not emit null.
        if (isSuccess) {
            List<Integer> list = new ArrayList<>();
            list.add(gameId);
            // The current login ucid is passed both as the one-element ucid array and as the
            // single ucid, with a list that holds only this game id.
            observable = model.localDataSource.syncCollectStatus(new Long[]{RTLogin.getUcid()}, RTLogin.getUcid(), list);
        } else {
            observable = Observable.just(false);
        }
        return observable;
    }
}
