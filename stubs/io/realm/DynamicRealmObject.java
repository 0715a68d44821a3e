/* Stand-in for Realm Java's DynamicRealmObject: one row of a class, with its fields by name. */
package io.realm;

import java.util.Map;

public class DynamicRealmObject extends RealmObject {
    final Map<String, Object> row;

    DynamicRealmObject(Map<String, Object> row) {
        this.row = row;
    }

    public void setBoolean(String fieldName, boolean value) {
        row.put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        row.put(fieldName, value);
    }
}
