/*
 * Opens the main Realm as the app does: Realm.init first, then RealmManager's shared RtRealm. On a
 * single-thread executor it saves a FavoriteRecord with a nested MyGameDetailRm and queries it
 * back by user id, collect status and a non-null gameInfo link. The work runs off the test thread
 * because RtRealm refuses the main thread, and get() hands the result back. The asserts then check
 * the stored key's format, the linked detail's name and the Realm file in the app's files
 * directory.
 */
package com.ct.rantu.libraries.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.business.mygame.model.realm.MyGameDetailRm;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The main Realm as the app opens it: Realm.init, then RealmManager's configuration with the
 * modules' model classes, in the file com.ct.rantu.main.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmManagerTest {

    @Test
    public void mainRealmStoresALikedGameWithItsDetail() throws Exception {
        Realm.init(RuntimeEnvironment.getApplication());
        // get() rethrows anything thrown inside the callable, including a failed assertTrue, so
        // such a failure still fails the test.
        List<FavoriteRecord> liked = Executors.newSingleThreadExecutor().submit(new Callable<List<FavoriteRecord>>() {
            @Override
            public List<FavoriteRecord> call() {
                MyGameDetailRm detail = new MyGameDetailRm();
                detail.realmSet$gameId(42);
                detail.realmSet$gameName("Forty-two");
                FavoriteRecord record = new FavoriteRecord();
                // formatKey(1001, 42) yields "1001_42", as the assert after the query confirms.
                record.key = FavoriteRecord.formatKey(1001, 42);
                record.gameId = 42;
                record.ucId = 1001;
                record.collectStatus = 1;
                record.gameInfo = detail;
                assertTrue(RealmManager.getInstance().getRealm().saveObject(record, true));

                return RealmManager.getInstance().getRealm().queryList(new RtRealm.QueryMaker<FavoriteRecord>() {
                    @Override
                    public RealmQuery<FavoriteRecord> onRealmQuery(Realm realm) {
                        return realm.where(FavoriteRecord.class).equalTo("ucId", 1001L)
                                .equalTo("collectStatus", 1).isNotNull("gameInfo");
                    }
                });
            }
        }).get();
        assertEquals(1, liked.size());
        assertEquals("1001_42", liked.get(0).key);
        // Reading the name through gameInfo shows that the linked detail object was stored along
        // with the record.
        assertEquals("Forty-two", liked.get(0).gameInfo.realmGet$gameName());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "com.ct.rantu.main").exists());
    }
}
