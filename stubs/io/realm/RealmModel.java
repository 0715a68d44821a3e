/* Stand-in for Realm Java's RealmModel: the type of every stored model class. */
package io.realm;

public interface RealmModel {
}
