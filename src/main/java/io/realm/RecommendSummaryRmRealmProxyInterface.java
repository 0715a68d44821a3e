/*
 * Declares a realmGet$/realmSet$ pair for each field of a game's recommendation summary: game id,
 * rate map name, recommend rate and attitude count; only the name is a string.
 */
package io.realm;

public interface RecommendSummaryRmRealmProxyInterface {
    public int realmGet$gameId();
    public void realmSet$gameId(int value);
    public String realmGet$rateMapName();
    public void realmSet$rateMapName(String value);
    public int realmGet$recommendRate();
    public void realmSet$recommendRate(int value);
    public int realmGet$attitudeCount();
    public void realmSet$attitudeCount(int value);
}
