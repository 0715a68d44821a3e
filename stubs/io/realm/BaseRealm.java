/*
 * Stand-in for Realm Java's BaseRealm: one open instance of a configuration's store, with its
 * write transaction. A transaction holds the store's lock, so writers on other threads wait;
 * commit writes the store to its file and cancel reloads the last committed state from it.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.async.RealmThreadPoolExecutor;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    public static final RealmThreadPoolExecutor asyncTaskExecutor = RealmThreadPoolExecutor.newDefaultExecutor();
    static Context applicationContext;

    final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.lock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.save();
        } finally {
            inTransaction = false;
            store.lock.unlock();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        try {
            store.reload();
        } finally {
            inTransaction = false;
            store.lock.unlock();
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public boolean isClosed() {
        return closed;
    }

    /** A transaction still open is cancelled. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        store.release();
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
