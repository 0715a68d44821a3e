/*
 * Stand-in for Realm Java's RealmResults: the managed objects a query matched, in query order.
 * Unlike Realm's live results it is a snapshot taken when the query ran.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final BaseRealm realm;
    private final List<E> items;

    RealmResults(BaseRealm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Valid while the Realm that made it is open. */
    public boolean isValid() {
        return !realm.isClosed();
    }

    /** Deletes every object of the results from the Realm; false when there was none. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        realm.store.delete(new ArrayList<Object>(items));
        items.clear();
        return true;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(items);
        RealmStore.sort(sorted, fieldName, sortOrder);
        return new RealmResults<>(realm, sorted);
    }
}
