package com.ct.rantu.libraries.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmModule;

/**
 * Test model: a keyed note of a user, optionally linked to a parent note and to child notes.
 */
public class NoteRecord extends RealmObject {
    @PrimaryKey
    public String key;
    public long ucId;
    public int rank;
    public NoteRecord parent;
    public RealmList<NoteRecord> children = new RealmList<>();

    public NoteRecord() {
    }

    NoteRecord(String key, long ucId, int rank) {
        this.key = key;
        this.ucId = ucId;
        this.rank = rank;
    }

    @RealmModule(classes = NoteRecord.class)
    static class Module {
    }

    /** A Realm of its own for the notes, as AcLogRealmConfig and MasoRealmHolder make theirs. */
    static class Config extends RealmConfigProvider {
        @Override
        public int getSchemaVersion() {
            return 1;
        }

        @Override
        protected String getRealmName() {
            return "com.ct.rantu.test";
        }

        @Override
        protected Object getModuleDef() {
            return new Module();
        }

        @Override
        public java.io.File getCustomFolder() {
            return null;
        }

        @Override
        protected void configure(io.realm.RealmConfiguration.Builder builder) {
        }

        @Override
        public void migrate(io.realm.DynamicRealm realm, long oldVersion, long newVersion) {
        }
    }
}
