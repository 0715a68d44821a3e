package com.ct.rantu.business.homepage.index.model.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesResponse;
import com.ct.rantu.business.homepage.index.model.converter.FlowConverter;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.norrirel.adapter.model.ItemWrapper;
import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.setting.StatSetting;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The index feed's Realm cache (domain "sy"), as ResponseItemsMapper writes it, CachedGamesOnSubscribe /
 * CachedGamesMapper read it back and IndexListModel.deleteIndexDataById drops an unliked game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedCacheTest {

    private static ListModulesResponse.ResponseDataItems game(String id, int gameId) {
        ListModulesResponse.ResponseDataItems item = new ListModulesResponse.ResponseDataItems();
        item.id = id;
        item.style = 1;
        item.flowProtocol = "{\"title\":\"t" + gameId + "\",\"gameInfo\":{\"gameId\":" + gameId + ",\"gameName\":\"g" + gameId + "\"}}";
        return item;
    }

    @Test
    public void savedPageComesBackWithItsCursorAndAnUnlikedGameIsDropped() throws Exception {
        // as the start does first (AdapterRegistry): StatLog reads the environment when it loads
        EnvSetting.setInstance(new StatSetting() {
            @Override
            public boolean init() {
                return true;
            }

            @Override
            public String getStatAppId() {
                return "";
            }

            @Override
            public String getStatChannel() {
                return "";
            }
        });
        Realm.init(RuntimeEnvironment.getApplication());
        final RecordStore store = new RecordStore();
        List<Object> result = Executors.newSingleThreadExecutor().submit(new Callable<List<Object>>() {
            @Override
            public List<Object> call() {
                // written as ResponseItemsMapper does for a first-screen answer
                store.getRealm().executeTransaction(new SaveRecordsTransaction(store,
                        FlowConverter.toCacheEntries(Arrays.asList(game("r1", 101), game("r2", 102)))));
                KeyValueDataCache cursor = new KeyValueDataCache("lastRecordId", "lastRecordId");
                cursor.realmSet$value("r2");
                store.getRealm().insertOrUpdate(cursor);

                int deleted = store.getRealm().deleteAll(new RecordKeyQuery(store, "r1"));

                List<KeyValueDataCache> rows = new ArrayList<>();
                store.getRealm().executeTransaction(new LoadRecordsTransaction(store, rows));
                KeyValueDataCache last = store.getRealm().queryOnce(new LastRecordQuery(store));
                return Arrays.<Object>asList(deleted, rows, last.realmGet$value(),
                        store.getRealm().queryOnce(new RecordKeyQuery(store, "r1")));
            }
        }).get();

        assertEquals(1, result.get(0));
        List<KeyValueDataCache> rows = (List<KeyValueDataCache>) result.get(1);
        assertEquals(1, rows.size());
        ItemWrapper item = FlowConverter.fromCacheEntry(false, rows.get(0));
        assertEquals(1, item.getItemType());
        assertEquals(102, ((RecommendGameInfo) item.data).gameInfo.gameId);
        assertEquals("r2", result.get(2));
        assertNull(result.get(3));
    }
}
