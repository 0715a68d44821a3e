/*
 * Accessor pairs for String primaryKey and id, int count, displayCount and displayMode, boolean
 * isRead and long ownerId; each getter returns the type its setter accepts.
 */
package io.realm;

public interface BadgeNumberRmRealmProxyInterface {
    public String realmGet$primaryKey();
    public void realmSet$primaryKey(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$count();
    public void realmSet$count(int value);
    public int realmGet$displayCount();
    public void realmSet$displayCount(int value);
    public int realmGet$displayMode();
    public void realmSet$displayMode(int value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public long realmGet$ownerId();
    public void realmSet$ownerId(long value);
}
