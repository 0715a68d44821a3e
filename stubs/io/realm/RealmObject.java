/*
 * Stand-in for Realm Java's RealmObject, the base of the stored model classes. The stand-in stores
 * the model instances themselves (no generated proxies): an instance that copyToRealm made is
 * "managed" and belongs to the store of its configuration until it is deleted.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this instance, or null for an unmanaged object. */
    transient RealmStore realmStore;
    /** Set once the managed object was deleted from its store. */
    transient boolean removed;

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObject) {
            RealmObject realmObject = (RealmObject) object;
            return realmObject.realmStore == null || !realmObject.removed;
        }
        return object != null;
    }
}
