/*
 * Stand-in for Realm Java's RealmObjectSchema: the fields and primary key of one class. Changes
 * apply to the rows read from the file (a migration runs before rows are bound to model classes).
 */
package io.realm;

import java.util.ArrayList;
import java.util.Map;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    final RealmStore.Table table;

    RealmObjectSchema(RealmStore.Table table) {
        this.table = table;
    }

    public boolean hasField(String fieldName) {
        return table.fields.containsKey(fieldName);
    }

    public boolean hasPrimaryKey() {
        return table.primaryKey != null;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        Object initial = null;
        if (fieldType == boolean.class) {
            initial = false;
        } else if (fieldType.isPrimitive()) {
            initial = 0L;
        }
        addColumn(fieldName, RealmStore.tagOf(fieldType), initial);
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                table.primaryKey = fieldName;
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        addColumn(fieldName, RealmStore.OBJECT + objectSchema.table.name, null);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        addColumn(fieldName, RealmStore.LIST + objectSchema.table.name, null);
        for (Object row : table.rows) {
            ((Map<String, Object>) row).put(fieldName, new ArrayList<Integer>());
        }
        return this;
    }

    private void addColumn(String fieldName, String tag, Object initial) {
        // A field of that name already there is overwritten, where Realm throws.
        table.fields.put(fieldName, tag);
        for (Object row : table.rows) {
            ((Map<String, Object>) row).put(fieldName, initial);
        }
    }

    public RealmObjectSchema removeField(String fieldName) {
        // A missing field is silently ignored; Realm throws.
        table.fields.remove(fieldName);
        for (Object row : table.rows) {
            ((Map<String, Object>) row).remove(fieldName);
        }
        if (fieldName.equals(table.primaryKey)) {
            table.primaryKey = null;
        }
        return this;
    }

    /**
     * No check that the field exists or that no key is set yet; Realm makes both.
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        table.primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        table.primaryKey = null;
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Object row : table.rows) {
            function.apply(new DynamicRealmObject((Map<String, Object>) row));
        }
        return this;
    }
}
