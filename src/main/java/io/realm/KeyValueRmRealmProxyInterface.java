/*
 * Accessor pairs for three String properties named key, value and ext.
 */
package io.realm;

public interface KeyValueRmRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$ext();
    public void realmSet$ext(String value);
}
