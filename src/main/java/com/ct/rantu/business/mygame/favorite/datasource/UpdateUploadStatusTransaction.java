package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;

import io.realm.Realm;
import io.realm.RealmObject;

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
            // A record that gave way to a moved one below is gone and skipped.
            if (!RealmObject.isValid(record)) {
                continue;
            }
            // Each record in the results is moved to outer.ucId and gets syncToServer from
            // uploadSuccess, which is always true here. The key holds the ucId, so a moved record
            // takes the key formatKey gives for its new user; a record that user already has for
            // the game gives way to it, so the pair stays unique.
            String key = FavoriteRecord.formatKey(outer.ucId, record.realmGet$gameId());
            if (!key.equals(record.realmGet$key())) {
                realm.where(FavoriteRecord.class).equalTo("key", key).findAll().deleteAllFromRealm();
                record.realmSet$key(key);
            }
            record.realmSet$ucId(outer.ucId);
            record.realmSet$syncToServer(outer.uploadSuccess);
        }

        if (StatLog.DEBUG) {
            String message = "MyGame#LocalDataSource>>updateMyGameUploadStatusBatch, ucId:" + outer.ucId + " , isUploadSuccess:" + outer.uploadSuccess;
        }
    }
}
