/*
 * Migration step that writes a fresh random UUID string into the primaryKey field of each row it
 * is applied to. This gives existing log rows distinct keys before the field becomes the primary
 * key.
 */
package com.ct.rantu.libraries.aclog;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.UUID;

final class PrimaryKeyUuidFunction implements RealmObjectSchema.Function {
    final AcLogRealmConfig owner;

    PrimaryKeyUuidFunction(AcLogRealmConfig acLogRealmConfig) {
        this.owner = acLogRealmConfig;
    }

    @Override
    public final void apply(DynamicRealmObject dynamicRealmObject) {
        dynamicRealmObject.setString("primaryKey", UUID.randomUUID().toString());
    }
}
