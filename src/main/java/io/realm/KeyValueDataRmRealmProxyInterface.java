/*
 * Accessor pairs for four String properties: primaryKey, domain, key and value.
 */
package io.realm;

public interface KeyValueDataRmRealmProxyInterface {
    public String realmGet$primaryKey();
    public void realmSet$primaryKey(String value);
    public String realmGet$domain();
    public void realmSet$domain(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
