/* Stand-in for Realm Java's RealmSchema: the classes of a Realm by name, as migrations edit them. */
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The class's schema, or null if the Realm has no such class. */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.tableByName(className);
        return table == null ? null : new RealmObjectSchema(table);
    }

    public RealmObjectSchema create(String className) {
        RealmStore.Table table = new RealmStore.Table(className);
        store.tables.put(className, table);
        return new RealmObjectSchema(table);
    }

    public boolean contains(String className) {
        return store.tableByName(className) != null;
    }

    public void remove(String className) {
        store.tables.remove(className);
    }
}
