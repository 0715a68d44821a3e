/* Stand-in for Realm Java's RealmMigration: run on open when the file's schema version is older. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
