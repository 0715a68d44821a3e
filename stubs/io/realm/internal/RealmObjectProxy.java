/*
 * Stand-in for Realm Java's generated-proxy marker. The stand-in stores the model classes
 * themselves, so no class implements it and the models' injectObjectContext branch is not taken.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
