package com.ct.rantu.business.homepage.index.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.index.model.cache.LoadRecordsTransaction;
import com.ct.rantu.business.homepage.index.model.cache.RecordStore;
import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;
import com.norrirel.adapter.model.ItemWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The index feed's model against the backend stand-in (noah_server.home.listModules) and its Realm
 * cache "sy": the first load shows the cache, then the server's first page; the next start shows
 * the saved page from the cache, less an unliked game (FeedPagingTest pages on by the cursor).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexListModelTest {

    private static List<String> ids(List<ItemWrapper> items) {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            for (ItemWrapper item : items) {
                ids.add(((FlowDataBase) item.data).id);
            }
        }
        return ids;
    }

    @Test
    public void firstLoadAndTheCacheOfTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GatewayTestSupport.startGateway();

        IndexListModel model = new IndexListModel(app);
        List<HomeFeedState> first = model.loadNextGames(false, 2, 0).toList().toBlocking().single();
        assertEquals(2, first.size());
        // the cache comes first, marked by hasMore; then the server's page
        assertTrue(first.get(0).hasMore);
        assertFalse(first.get(1).hasMore);
        assertEquals("[m1, m2]", ids(first.get(1).items).toString());
        assertTrue(model.hasMore);
        assertEquals("m2", model.lastRecordId);

        // the first page is saved to the cache in the background (off the main thread, as RtRealm
        // wants); then unliking the first game drops its record
        final IndexListModel liked = model;
        final RecordStore store = model.recordStore;
        Executors.newSingleThreadExecutor().submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                List<KeyValueDataCache> rows = new ArrayList<>();
                for (int i = 0; i < 100 && rows.size() != 2; i++) {
                    Thread.sleep(20);
                    rows.clear();
                    store.getRealm().executeTransaction(new LoadRecordsTransaction(store, rows));
                }
                assertEquals(2, rows.size());
                liked.deleteIndexDataById("m1");
                return null;
            }
        }).get();

        // the next start shows the saved first page, less the unliked game, with its cursor
        IndexListModel next = new IndexListModel(app);
        HomeFeedState cached = next.loadNextGames(false, 2, 0).toBlocking().first();
        assertTrue(cached.hasMore);
        assertEquals("[m2]", ids(cached.items).toString());
        assertEquals("m2", next.lastRecordId);
    }
}
