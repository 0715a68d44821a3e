/* Stand-in for Realm Java's field attributes, as migrations pass them to RealmObjectSchema.addField. */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
