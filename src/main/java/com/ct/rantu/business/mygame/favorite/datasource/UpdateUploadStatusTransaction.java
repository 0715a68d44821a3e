package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;

import io.realm.Realm;

final class UpdateUploadStatusTransaction implements Realm.Transaction {
    final UpdateUploadStatusSubscribe outer;

    UpdateUploadStatusTransaction(UpdateUploadStatusSubscribe subscribe) {
        this.outer = subscribe;
    }

    @Override
    public final void execute(Realm realm) {
        // The array must be typed Integer[]: toArray throws ArrayStoreException if gameIds holds
        // anything other than Integer.
        Integer[] gameIdArray = new Integer[outer.gameIds.size()];
        Integer[] gameIdObjects = (Integer[]) outer.gameIds.toArray(gameIdArray);

        io.realm.RealmResults results = realm.where(FavoriteRecord.class).in("ucId", outer.ucIds).in("gameId", gameIdObjects).findAll();
        int size = results.size();
        for (int i = 0; i < size; i++) {
            FavoriteRecord record = (FavoriteRecord) results.get(i);
            // Each record in the results is moved to outer.ucId and gets syncToServer from
            // uploadSuccess, which is always true here.
            record.realmSet$ucId(outer.ucId);
            record.realmSet$syncToServer(outer.uploadSuccess);
        }

        if (StatLog.DEBUG) {
            String message = "MyGame#LocalDataSource>>updateMyGameUploadStatusBatch, ucId:" + outer.ucId + " , isUploadSuccess:" + outer.uploadSuccess;
        }
    }
}
