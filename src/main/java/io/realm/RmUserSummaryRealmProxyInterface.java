/*
 * Declares a realmGet$/realmSet$ pair for each field of a cached user summary: long uid, string
 * rtId, string nickname, int gender, string avatar URL and long last update time.
 */
package io.realm;

public interface RmUserSummaryRealmProxyInterface {
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public String realmGet$rtId();
    public void realmSet$rtId(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public String realmGet$avatarUrl();
    public void realmSet$avatarUrl(String value);
    public long realmGet$lastUpdateTime();
    public void realmSet$lastUpdateTime(long value);
}
