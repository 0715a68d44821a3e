/*
 * Wraps one RealmConfiguration and offers blocking query, save and delete calls, an Rx stream of
 * opened realms, and background transactions on Realm's shared executor. Synchronous work goes
 * through runTransaction and executeTransactionInRealm: they join a transaction the realm already
 * has open, or else run one of their own. The blocking methods that open a realm themselves close
 * it before returning. Opens and transactions are timed by storing a start time in the reporter's
 * lastStartTimes map and later calling reportIfSlow with the same key. Failures go to reportError.
 */
package com.ct.rantu.libraries.realm;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.internal.async.RealmAsyncTaskImpl;
import io.realm.internal.async.RealmThreadPoolExecutor;
import io.realm.RealmObject;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

public class RtRealm {

    private final RealmConfiguration realmConfiguration;
    private final RealmConfigProvider configProvider;
    /**
     * Realm's own shared executor, so executeAsync work is queued alongside Realm's internal async
     * tasks.
     */
    private final RealmThreadPoolExecutor asyncExecutor = BaseRealm.asyncTaskExecutor;
    private RealmReporter notifier = new RealmReporter();

    public interface QueryMaker<T extends RealmObject> {

        /**
         * Builds the query against the realm it is given; it runs on the thread and realm of the
         * calling transaction.
         */
        RealmQuery<T> onRealmQuery(Realm realm);
    }

    /**
     * Holder that the find transactions write into: queryObject reads singleResult and queryList
     * reads listResult after the transaction returns. Either field stays null if nothing sets it.
     */
    public final class QueryResult<T extends RealmObject> {

        @NonNull
        private final QueryMaker<T> queryMaker;
        @Nullable
        T singleResult;
        @Nullable
        List<T> listResult;

        QueryResult(@NonNull QueryMaker queryMaker) {
            super();
            this.queryMaker = queryMaker;
        }
    }

    /**
     * The configuration is built once here and reused for every realm this wrapper opens.
     */
    public RtRealm(RealmConfigProvider configProvider) {
        this.configProvider = configProvider;
        realmConfiguration = configProvider.buildConfiguration();
    }

    final void reportError(String message) {
        // Reports with type 1 and the caller frame that the reporter finds.
        notifier.report(1, notifier.findCallerFrame(), message);
    }

    private void recordStart(String mark) {
        notifier.lastStartTimes.put(mark, System.currentTimeMillis());
    }

    private void checkNotOnMainThread() {
        // On the main thread a debug build throws, so the misuse shows up at once; otherwise the
        // problem is only reported and the call goes on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // RuntimeException only on debug mode
            if (StatLog.isDebugEnabled()) {
                throw new RuntimeException("please run on Non-UI thread!");
            } else {
                reportError("please run on Non-UI thread!");
            }
        }
    }

    @NonNull
    public final Observable<Realm> observeRealm() {
        // The realm is opened on an io scheduler thread and emitted there. A Realm instance is
        // confined to the thread that opened it, so it must be used on that thread. Nothing here
        // closes it, which leaves closing to the subscriber.
        return Observable.just(realmConfiguration)
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().io())
                .map(new RealmFromConfigFunc(this))
                .filter(new NonNullFilter(this));
    }

    final Realm openRealm() {
        return openRealmFromConfig(realmConfiguration);
    }

    /**
     * recordStart stores the start time under the same file-name key that reportIfSlow gets afterwards.
     * Keep both calls around Realm.getInstance.
     */
    Realm openRealmFromConfig(RealmConfiguration configuration) {
        String executionName = configuration.getRealmFileName();
        recordStart(executionName);
        Realm realm = Realm.getInstance(configuration);
        notifier.reportIfSlow(2, executionName, false);
        return realm;
    }

    /**
     * A realm that is already closed is left untouched. When isInTransaction() is true, cancelTransaction() runs before close.
     */
    public static void closeRealm(Realm realm) {
        if (!realm.isClosed()) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    /**
     * Runs the find inside a transaction on the caller's realm and returns singleResult, which
     * stays null when the transaction leaves it unset, for instance after a failure.
     */
    public final <T extends RealmObject> T queryObject(Realm realm, QueryMaker<T> queryMaker) {
        checkNotOnMainThread();
        QueryResult<T> queryResult = new QueryResult<>(queryMaker);
        runTransaction(realm, new FindFirstTransaction(this, queryMaker, queryResult));
        return queryResult.singleResult;
    }

    public final <T extends RealmObject> Observable<T> queryObservable(QueryMaker<T> queryMaker) {
        // Lazy: nothing opens until subscription, and each emitted realm is mapped through
        // QueryFunc.
        return (Observable<T>) observeRealm().map(new QueryFunc(this, queryMaker));
    }

    @Nullable
    public final <T extends RealmObject> T queryOnce(QueryMaker<T> queryMaker) {
        checkNotOnMainThread();
        // Opens its own realm and closes it right after the query, before the result is returned.
        Realm realm = openRealm();
        T result = queryObject(realm, queryMaker);
        realm.close();
        return result;
    }

    @Nullable
    public final <T extends RealmObject> List<T> queryList(QueryMaker<T> queryMaker) {
        checkNotOnMainThread();
        Realm realm = openRealm();
        checkNotOnMainThread();
        QueryResult<T> queryResult = new QueryResult<>(queryMaker);
        runTransaction(realm, new FindAllTransaction(this, queryMaker, queryResult));
        List<T> queryList = queryResult.listResult;
        realm.close();
        return queryList;
    }

    /**
     * When runOffUI is false the main-thread check is skipped, because this calls
     * executeTransactionInRealm directly rather than through runTransaction.
     */
    final <T extends RealmObject> boolean saveObjectIn(Realm realm, T object, boolean runOffUI) {
        if (runOffUI) {
            checkNotOnMainThread();
        }
        return executeTransactionInRealm(realm, new InsertTransaction(this, object));
    }

    public final <T extends RealmObject> boolean saveObject(T object, boolean runOffUI) {
        Realm realm = openRealm();
        try {
            return saveObjectIn(realm, object, runOffUI);
        } finally {
            realm.close();
        }
    }

    public final <T extends RealmObject> int deleteAllInRealm(Realm realm, QueryMaker<T> queryMaker) {
        checkNotOnMainThread();
        // The counter stays 0 unless DeleteAllTransaction records a successful delete, so 0 means
        // either no matches or a failed delete.
        AtomicInteger counter = new AtomicInteger();
        runTransaction(realm, new DeleteAllTransaction(this, queryMaker, counter));
        return counter.get();
    }

    public final <T extends RealmObject> int deleteAll(QueryMaker<T> queryMaker) {
        checkNotOnMainThread();
        Realm realm = openRealm();
        int count = deleteAllInRealm(realm, queryMaker);
        realm.close();
        return count;
    }

    public final <T extends RealmObject> void deleteAllAsync(QueryMaker<T> queryMaker) {
        // Returns nothing, so the caller can neither cancel the delete nor learn how many objects
        // were removed.
        this.executeAsync(new DeleteQueryTransaction(this, queryMaker));
    }

    public final RealmAsyncTask executeAsync(final Realm.Transaction transaction) {
        // AsyncTransactionTask opens its own realm on the executor thread; the returned handle
        // wraps the Future so the caller can cancel the task.
        Future<?> task = this.asyncExecutor.submitTransaction(new AsyncTransactionTask(this, transaction));
        return new RealmAsyncTaskImpl(task, this.asyncExecutor);
    }

    public final boolean executeTransaction(final Realm.Transaction transaction) {
        // The realm is closed in finally, so it is released even when the main-thread check
        // throws.
        Realm realm = openRealm();
        try {
            return runTransaction(realm, transaction);
        } finally {
            realm.close();
        }
    }

    private boolean runTransaction(Realm realm, Realm.Transaction transaction) {
        checkNotOnMainThread();
        return executeTransactionInRealm(realm, transaction);
    }

    private boolean executeTransactionInRealm(Realm realm, Realm.Transaction transaction) {
        boolean result = true;
        try {
            // Joining keeps the work inside the caller's open transaction so that it commits or
            // rolls back with it; Realm does not allow a nested beginTransaction.
            if (realm.isInTransaction()) {
                transaction.execute(realm);
            } else {
                recordStart(transaction.toString());
                // Realm's executeTransaction begins, runs and commits the transaction, and it
                // cancels and rethrows if execute throws.
                realm.executeTransaction(transaction);
            }
        } catch (Throwable e) {
            // In the joined case this cancels the caller's whole transaction, not only this step.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            notifier.lastStartTimes.remove(transaction.toString());
            reportError(e.getMessage());
            return false;
        }
        // Runs the type 3 timing check under the transaction's toString key, then removes the
        // start entry from the map.
        notifier.reportIfSlow(3, transaction.toString(), true);
        notifier.lastStartTimes.remove(transaction.toString());
        return result;
    }

    public final void insertOrUpdate(RealmObject object) {
        checkNotOnMainThread();
        Realm realm = openRealm();
        // Realm.getInstance returns this thread's cached instance, so when the thread already has
        // a transaction open, the copy joins that transaction instead of starting another.
        if (realm.isInTransaction()) {
            realm.copyToRealmOrUpdate(object);
        } else {
            runTransaction(realm, new CopyTransaction(this, object));
        }
        realm.close();
    }
}
