/*
 * Supplies the Realm settings for the action-log database: its name, schema version, model module
 * and migration. The name is the package of RantuConstants followed by ".aclog". No custom folder
 * and no extra builder options are set.
 */
package com.ct.rantu.libraries.aclog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ct.rantu.RantuConstants;
import com.ct.rantu.libraries.realm.RealmConfigProvider;

import io.realm.DynamicRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;

import java.io.File;

final class AcLogRealmConfig extends RealmConfigProvider {
    final String realmName = RantuConstants.class.getPackage().getName() + ".aclog";
    private final int schemaVersion = 131;
    private final int latestVersion = schemaVersion;

    AcLogRealmConfig() {
    }

    @Override
    public final int getSchemaVersion() {
        return schemaVersion;
    }

    @Override
    protected final void configure(RealmConfiguration.Builder builder) {
    }

    @Override
    public final void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Runs only when upgrading from a version below 131. It adds a String primaryKey to
        // AcLogRm if the field is missing and fills each existing row with a random UUID through
        // PrimaryKeyUuidFunction. Only then does it mark the field as the primary key, so every
        // existing row already holds a distinct value.
        if (oldVersion < newVersion && oldVersion < latestVersion) {
            RealmObjectSchema schema = realm.getSchema().get("AcLogRm");
            if (!schema.hasField("primaryKey")) {
                schema.addField("primaryKey", String.class)
                        .transform(new PrimaryKeyUuidFunction(this))
                        .addPrimaryKey("primaryKey");
            }
        }
    }

    @NonNull
    @Override
    protected final String getRealmName() {
        return realmName;
    }

    @NonNull
    @Override
    protected final Object getModuleDef() {
        return new AcLogRealmModuleDef();
    }

    @Nullable
    @Override
    public final File getCustomFolder() {
        return null;
    }
}
