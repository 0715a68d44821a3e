package com.ct.rantu.libraries.realm;

import io.realm.Realm;

/**
 * If the thread is interrupted before it starts, no realm is opened. If it is interrupted after
 * execute, commitTransaction() is skipped, but the finally block still runs isInTransaction()/cancelTransaction() and closes the realm.
 * Errors are reported, never rethrown.
 */
final class AsyncTransactionTask implements Runnable {

    final Realm.Transaction transaction;
    final RtRealm rtRealm;

    AsyncTransactionTask(RtRealm realm, Realm.Transaction transaction) {
        rtRealm = realm;
        this.transaction = transaction;
    }

    @Override
    public final void run() {
        if (Thread.currentThread().isInterrupted()) {
            return;
        }

        Realm realm = rtRealm.openRealm();
        realm.beginTransaction();
        try {
            transaction.execute(realm);
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            realm.commitTransaction();
        } catch (Throwable e) {
            rtRealm.reportError("async transaction commit fail: " + e.getMessage());
        } finally {
            try {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
            } finally {
                // The nested finally makes close run even when isInTransaction() or cancelTransaction() throws.
                realm.close();
            }
        }
    }
}
