/* Stand-in for Realm Java's RealmAsyncTask. */
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
