/*
 * Holds one game's detail record as a Realm-persisted object: id, name, type, icon, category,
 * recommendation summary, review count and description. Each persisted field has a
 * realmGet$/realmSet$ accessor from the Realm proxy interface. On a plain instance those accessors
 * only read or write the public field of the same name. When Realm creates a managed proxy
 * subclass, the constructor hands it its object context before any field is touched.
 */
package com.ct.rantu.business.mygame.model.realm;

import com.ct.rantu.business.commdata.realm.GameCateCache;
import com.ct.rantu.business.commdata.realm.RecommendSummaryCache;

import io.realm.MyGameDetailRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MyGameDetailRm extends RealmObject implements MyGameDetailRmRealmProxyInterface{
    /**
     * Primary key for the Realm table, so each gameId identifies at most one stored detail row.
     */
    @PrimaryKey
    public int gameId;
    /**
     * 游戏名称
     */
    public String gameName;
    /**
     * 游戏类型
     */
    public int gameType;
    /**
     * 游戏图标
     */
    public String gameIcon;
    /**
     * 游戏分类
     */
    public GameCateCache gameCate;
    /**
     * 游戏推荐简介
     */
    public RecommendSummaryCache recommendSummary;

    public int reviewCount;
    /**
     * 描述
     */
    public String description;

    /**
     * Runs for plain and managed instances alike; only a RealmObjectProxy subclass gets the
     * context injected, so a plain new MyGameDetailRm() skips the call.
     */
    public MyGameDetailRm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * None of these accessors add logic: each returns or assigns exactly one field, so a new
     * persisted field needs its own realmGet$/realmSet$ pair here to match the proxy interface.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public GameCateCache realmGet$gameCate() {
        return gameCate;
    }

    @Override
    public String realmGet$gameIcon() {
        return gameIcon;
    }

    @Override
    public int realmGet$gameId() {
        return gameId;
    }

    @Override
    public String realmGet$gameName() {
        return gameName;
    }

    @Override
    public int realmGet$gameType() {
        return gameType;
    }

    @Override
    public RecommendSummaryCache realmGet$recommendSummary() {
        return recommendSummary;
    }

    @Override
    public int realmGet$reviewCount() {
        return reviewCount;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$gameCate(GameCateCache gameCate) {
        this.gameCate = gameCate;
    }

    @Override
    public void realmSet$gameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    @Override
    public void realmSet$gameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public void realmSet$gameName(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public void realmSet$gameType(int gameType) {
        this.gameType = gameType;
    }

    @Override
    public void realmSet$recommendSummary(RecommendSummaryCache recommendSummary) {
        this.recommendSummary = recommendSummary;
    }

    @Override
    public void realmSet$reviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }
}
