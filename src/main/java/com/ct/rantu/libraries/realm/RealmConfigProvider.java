package com.ct.rantu.libraries.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.io.File;

/**
 * One Realm's settings: file name, folder, schema version, model module and migration. RtRealm
 * builds its configuration from it; subclasses are RealmManager's main Realm, the AcLog Realm and
 * the maso cache Realm.
 */
public abstract class RealmConfigProvider implements RealmMigration {

    public abstract int getSchemaVersion();

    @NonNull
    protected abstract String getRealmName();

    @NonNull
    protected abstract Object getModuleDef();

    /**
     * Null keeps Realm's default folder, the app's files dir.
     */
    @Nullable
    public abstract File getCustomFolder();

    /**
     * Called last, so a subclass can change what the defaults set, e.g. the modules.
     */
    protected abstract void configure(RealmConfiguration.Builder builder);

    public final RealmConfiguration buildConfiguration() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .name(getRealmName())
                .schemaVersion(getSchemaVersion())
                .migration(this)
                .modules(getModuleDef());
        File folder = getCustomFolder();
        if (folder != null) {
            builder.directory(folder);
        }
        configure(builder);
        return builder.build();
    }
}
