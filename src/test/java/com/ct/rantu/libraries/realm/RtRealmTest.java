/*
 * Exercises RtRealm on the NoteRecord schema in its own Realm file, running each synchronous call
 * on one worker thread through offMain. The tests cover saving and updating by primary key and
 * reading back through a newly opened RtRealm; a transaction that throws returns false and leaves
 * no change; deleteAll reports its count; a query that fails returns null; saveObject inside
 * executeTransaction; the reporter's start times; and async writes, which countOf waits for by
 * polling.
 */
package com.ct.rantu.libraries.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;

import com.vellatia.commonlibrary.setting.StatSetting;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * RtRealm over the Realm stand-in: what is saved is found by the queries that read it, also after
 * the Realm is opened again; failed transactions leave the data as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtRealmTest {
    /**
     * One thread only, so offMain calls run in submission order; tearDown stops it after each
     * test.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // the start fills this slot; RtRealm's error report reads it through StatLog
        TestSettings.setStatSetting();
        // Realm.init must come before any RtRealm is built in a test.
        Realm.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    /** RtRealm refuses the main thread, as the app calls it from io threads. */
    private <T> T offMain(Callable<T> call) throws Exception {
        // get() blocks until the call ends and rethrows its failure, so assertions inside a
        // callable fail the test.
        return worker.submit(call).get();
    }

    /**
     * Builds a query for every note of one ucId, used by the reads, the deletes and countOf.
     */
    private static RtRealm.QueryMaker<NoteRecord> notesOf(final long ucId) {
        return new RtRealm.QueryMaker<NoteRecord>() {
            @Override
            public RealmQuery<NoteRecord> onRealmQuery(Realm realm) {
                return realm.where(NoteRecord.class).equalTo("ucId", ucId);
            }
        };
    }

    @Test
    public void savedObjectsAreFoundAgainAfterReopening() throws Exception {
        final RtRealm rtRealm = new RtRealm(new NoteRecord.Config());
        offMain(new Callable<Void>() {
            @Override
            public Void call() {
                assertTrue(rtRealm.saveObject(new NoteRecord("a", 7, 1), true));
                NoteRecord withChild = new NoteRecord("b", 7, 2);
                // Child "c" has ucId 8 and is saved through the link from "b", so ucId 7 later has
                // two notes ("a" and "b") and ucId 8 has one.
                withChild.children.add(new NoteRecord("c", 8, 3));
                assertTrue(rtRealm.saveObject(withChild, true));
                // same primary key: InsertTransaction updates the stored row
                assertTrue(rtRealm.saveObject(new NoteRecord("a", 7, 5), true));
                return null;
            }
        });
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "com.ct.rantu.test").exists());

        // every Realm instance is closed now: a new RtRealm reads what the file holds
        final RtRealm reopened = new RtRealm(new NoteRecord.Config());
        List<NoteRecord> notes = offMain(new Callable<List<NoteRecord>>() {
            @Override
            public List<NoteRecord> call() {
                return reopened.queryList(notesOf(7));
            }
        });
        assertEquals(2, notes.size());
        assertEquals("a", notes.get(0).key);
        // Rank 5 comes from the third save, which replaced the row first stored with rank 1.
        assertEquals(5, notes.get(0).rank);
        // The second note for ucId 7 is "b", and its child link survived the reopen.
        assertEquals("c", notes.get(1).children.get(0).key);
        assertEquals(1, offMain(new Callable<List<NoteRecord>>() {
            @Override
            public List<NoteRecord> call() {
                return reopened.queryList(notesOf(8));
            }
        }).size());
        NoteRecord none = offMain(new Callable<NoteRecord>() {
            @Override
            public NoteRecord call() {
                // ucId 9 has no note, so queryOnce returns null rather than throwing.
                return reopened.queryOnce(notesOf(9));
            }
        });
        assertNull(none);
    }

    @Test
    public void failedTransactionRollsBackAndDeleteAllCounts() throws Exception {
        final RtRealm rtRealm = new RtRealm(new NoteRecord.Config());
        offMain(new Callable<Void>() {
            @Override
            public Void call() {
                rtRealm.saveObject(new NoteRecord("a", 7, 1), true);
                rtRealm.saveObject(new NoteRecord("b", 7, 2), true);
                // The transaction changes a row, inserts one and deletes one before it throws;
                // none of the three changes may remain afterwards.
                boolean result = rtRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(NoteRecord.class).equalTo("key", "a").findFirst().rank = 99;
                        realm.copyToRealm(new NoteRecord("c", 7, 3));
                        realm.where(NoteRecord.class).equalTo("key", "b").findAll().deleteAllFromRealm();
                        throw new IllegalStateException("fails after writing");
                    }
                });
                assertFalse(result);
                List<NoteRecord> notes = rtRealm.queryList(notesOf(7));
                assertEquals(2, notes.size());
                // Rank is still 1, "c" was never kept (the count is 2) and "b" was not deleted.
                assertEquals(1, notes.get(0).rank);
                assertEquals("b", notes.get(1).key);

                // deleteAll returns how many rows it removed: here "a" and "b".
                assertEquals(2, rtRealm.deleteAll(notesOf(7)));
                assertEquals(0, rtRealm.queryList(notesOf(7)).size());
                // a query that fails gives null, not an empty list
                assertNull(rtRealm.queryList(new RtRealm.QueryMaker<NoteRecord>() {
                    @Override
                    public RealmQuery<NoteRecord> onRealmQuery(Realm realm) {
                        // "noSuchField" is not in NoteRecord's schema, so building the query
                        // throws inside queryList.
                        return realm.where(NoteRecord.class).equalTo("noSuchField", 1);
                    }
                }));
                return null;
            }
        });
    }

    @Test
    public void saveInsideATransactionKeepsTheTransactionsWrites() throws Exception {
        final RtRealm rtRealm = new RtRealm(new NoteRecord.Config());
        offMain(new Callable<Void>() {
            @Override
            public Void call() {
                boolean result = rtRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealm(new NoteRecord("n1", 6, 1));
                        // saveObject runs while the outer transaction is open; both n1 and n2 must
                        // be committed and the result must be true.
                        rtRealm.saveObject(new NoteRecord("n2", 6, 2), true);
                    }
                });
                assertTrue(result);
                assertEquals(2, rtRealm.queryList(notesOf(6)).size());
                return null;
            }
        });
    }

    @Test
    public void transactionStartTimesAreNotKeptAfterwards() throws Exception {
        final RtRealm rtRealm = new RtRealm(new NoteRecord.Config());
        offMain(new Callable<Void>() {
            @Override
            public Void call() {
                // Each of the 20 saves opens and ends its own transaction.
                for (int i = 0; i < 20; i++) {
                    rtRealm.saveObject(new NoteRecord("k" + i, 4, i), true);
                }
                return null;
            }
        });
        // notifier is private in RtRealm, so the test reads it through reflection.
        Field notifier = RtRealm.class.getDeclaredField("notifier");
        notifier.setAccessible(true);
        // only the Realm file's open time stays
        assertEquals(1, ((RealmReporter) notifier.get(rtRealm)).lastStartTimes.size());
    }

    /**
     * Runs the query on the worker up to 100 times, sleeping 20 ms after each, so it waits about
     * two seconds at most, and returns the last count seen even when it never matched.
     */
    private int countOf(final RtRealm rtRealm, final long ucId, int expected) throws Exception {
        // Starting at -1 makes the loop run at least once, even when the expected count is 0.
        int count = -1;
        for (int i = 0; i < 100 && count != expected; i++) {
            count = offMain(new Callable<Integer>() {
                @Override
                public Integer call() {
                    return rtRealm.queryList(notesOf(ucId)).size();
                }
            });
            Thread.sleep(20);
        }
        return count;
    }

    @Test
    public void asyncTransactionsCommitOnTheRealmExecutor() throws Exception {
        final RtRealm rtRealm = new RtRealm(new NoteRecord.Config());
        // executeAsync is called from the test thread and commits elsewhere, so the result is
        // awaited by polling instead of being read right away.
        rtRealm.executeAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(new NoteRecord("a", 5, 1));
                realm.copyToRealmOrUpdate(new NoteRecord("b", 5, 2));
            }
        });
        assertEquals(2, countOf(rtRealm, 5, 2));
        // The async delete is awaited the same way, until no note of ucId 5 is left.
        rtRealm.deleteAllAsync(notesOf(5));
        assertEquals(0, countOf(rtRealm, 5, 0));
    }
}
