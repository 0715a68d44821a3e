/*
 * Stand-in for Realm Java's DynamicRealm, as a RealmMigration receives it: string-named classes
 * over the rows read from the file, before they are bound to the model classes.
 */
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(this, null, className);
    }

    /** Deletes every object of the class. */
    public void delete(String className) {
        RealmStore.Table table = store.tables.get(className);
        if (table != null) {
            table.rows.clear();
        }
    }
}
