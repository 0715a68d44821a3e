/*
 * Realm row caching a game's recommendation summary, keyed by gameId. It holds the same
 * recommendRate, attitudeCount and rateMapName fields that PkgDataConverter copies into
 * RecommendSummary. Fields go through the realmGet$ and realmSet$ methods of the proxy interface,
 * and the constructor injects the object context when the instance is a RealmObjectProxy.
 */
package com.ct.rantu.business.commdata.realm;

import io.realm.RecommendSummaryRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class RecommendSummaryCache extends RealmObject implements RecommendSummaryRmRealmProxyInterface {

    /**
     * As the primary key, gameId allows at most one cached summary per game.
     */
    @PrimaryKey
    public int gameId;

    public int recommendRate;

    public int attitudeCount;

    public String rateMapName;

    /**
     * No defaults are set, so rateMapName starts as null, unlike GameCateCache, whose name starts
     * non-null.
     */
    public RecommendSummaryCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$attitudeCount() {
        return attitudeCount;
    }

    @Override
    public int realmGet$gameId() {
        return gameId;
    }

    @Override
    public String realmGet$rateMapName() {
        return rateMapName;
    }

    @Override
    public int realmGet$recommendRate() {
        return recommendRate;
    }

    @Override
    public void realmSet$attitudeCount(int value) {
        attitudeCount = value;
    }

    @Override
    public void realmSet$gameId(int value) {
        gameId = value;
    }

    @Override
    public void realmSet$rateMapName(String value) {
        rateMapName = value;
    }

    @Override
    public void realmSet$recommendRate(int value) {
        recommendRate = value;
    }
}
