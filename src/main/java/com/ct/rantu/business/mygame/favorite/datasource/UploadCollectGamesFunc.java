/*
 * flatMap step of MyGameModel.uploadCollectGames. On a true server result it syncs the local
 * collect status for every game id in the uploaded map, passing the ucid array and target ucid
 * through; on false it emits false.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import java.util.ArrayList;
import java.util.Map;

import com.vellatia.commonlibrary.stat.log.StatLog;

import rx.Observable;
import rx.functions.Func1;

final class UploadCollectGamesFunc implements Func1<Boolean, Observable<Boolean>> {
    final MyGameModel model;
    final Long[] ucIds;
    final long ucId;
    final Map gameIdToStatus;

    UploadCollectGamesFunc(MyGameModel model, Long[] ucIds, long ucId, Map gameIdToStatus) {
        this.model = model;
        this.ucIds = ucIds;
        this.ucId = ucId;
        this.gameIdToStatus = gameIdToStatus;
    }

    @Override
    public final Observable<Boolean> call(Boolean isSuccess) {
        if (StatLog.DEBUG) {
            String message = "MyGame#MyGameModel>>uploadCollectGames, result:" + isSuccess;
        }
        // isSuccess must not be null because of booleanValue(). Only the map's keys, copied into a
        // new list, are passed on; the status values are not.
        return isSuccess.booleanValue() ? model.localDataSource.syncCollectStatus(ucIds, ucId, new ArrayList(gameIdToStatus.keySet())) : Observable.just(Boolean.valueOf(false));
    }
}
