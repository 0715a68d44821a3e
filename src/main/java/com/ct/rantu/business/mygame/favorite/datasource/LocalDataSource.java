/*
 * Gives the favorites data sources their local store: it holds the Realm wrapper, and it starts
 * the upload-status sync on an IO thread.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import android.support.annotation.NonNull;

import com.ct.rantu.libraries.realm.RealmManager;
import com.ct.rantu.libraries.realm.RtRealm;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 收藏本地数据：
 * 1. 缓存云端数据
 * 2. 存储用户操作结果
 * <p>
 **/
public final class LocalDataSource {

    private RtRealm realm;

    /**
     * The first call fetches the wrapper from RealmManager; later calls return that same instance.
     */
    final RtRealm getRealm() {
        if (realm == null) {
            realm = RealmManager.getInstance().getRealm();
        }
        return realm;
    }

    public final Observable<Boolean> syncCollectStatus(Long[] localIds, long ucId, @NonNull List<Integer> gameIds) {
        // Nothing runs until subscription; the UpdateUploadStatusSubscribe work then runs on
        // Schedulers.io().
        return Observable.create(new UpdateUploadStatusSubscribe(this, gameIds, localIds, ucId)).subscribeOn(Schedulers.io());
    }
}
