/*
 * A single getter and setter pair for a String videoUrl property.
 */
package io.realm;

public interface GameVideoRealmProxyInterface {
    public String realmGet$videoUrl();
    public void realmSet$videoUrl(String value);
}
