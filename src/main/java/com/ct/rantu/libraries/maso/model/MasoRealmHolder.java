/*
 * Supplies the settings for a separate Realm file that holds the framework's cache entries. The
 * enum constant is the single shared holder, and its configuration field is the provider that
 * callers read. That provider reports the file name, schema version 130 and MasoRealmModule as the
 * module definition. It adds no builder options.
 */
package com.ct.rantu.libraries.maso.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ct.rantu.RantuConstants;
import com.ct.rantu.libraries.realm.RealmConfigProvider;

import io.realm.DynamicRealm;
import io.realm.RealmConfiguration;

import java.io.File;

/**
 * 专门用来持久化存储Maso框架缓存数据，独立于数据库
 */

public enum MasoRealmHolder {
    INSTANCE;

    public MasoRealmConfiguration configuration = new MasoRealmConfiguration();

    /**
     * The realm configuration provider for the maso realm
     */
    public final class MasoRealmConfiguration extends RealmConfigProvider {

        private final int schemaVersion = 130;

        @Override
        @NonNull
        public String getRealmName() {
            // The name is derived from the package of the constants class plus a suffix, so a
            // package "a.b" gives the realm name "a.b.maso".
            return RantuConstants.class.getPackage().getName() + ".maso";
        }

        @Override
        @Nullable
        public File getCustomFolder() {
            return null;
        }

        @Override
        public int getSchemaVersion() {
            return schemaVersion;
        }

        @Override
        @NonNull
        protected Object getModuleDef() {
            // MasoRealmModule lists only NetCacheEntry, so this realm stores cache entries and no
            // other model class.
            return new MasoRealmModule();
        }

        @Override
        protected void configure(RealmConfiguration.Builder builder) {
            // NOP
        }

        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        }
    }

}
