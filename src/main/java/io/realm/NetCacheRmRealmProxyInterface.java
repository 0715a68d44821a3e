/*
 * Declares a realmGet$/realmSet$ pair for each field of a cached entry: int group id, string key,
 * string value and long expiry time.
 */
package io.realm;

public interface NetCacheRmRealmProxyInterface {
    public int realmGet$groupId();
    public void realmSet$groupId(int value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public long realmGet$expireTime();
    public void realmSet$expireTime(long value);
}
