/*
 * Declares paired realmGet$ and realmSet$ accessors for eight fields of a game detail record:
 * three ints, three Strings, and two references to other model classes that the mediator also
 * lists.
 */
package io.realm;

public interface MyGameDetailRmRealmProxyInterface {
    public int realmGet$gameType();
    public void realmSet$gameType(int value);
    public int realmGet$gameId();
    public void realmSet$gameId(int value);
    public String realmGet$gameName();
    public void realmSet$gameName(String value);
    public String realmGet$gameIcon();
    public void realmSet$gameIcon(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$reviewCount();
    public void realmSet$reviewCount(int value);
    /**
     * The two reference accessors take and return RecommendSummaryCache and GameCateCache objects
     * rather than ids.
     */
    public com.ct.rantu.business.commdata.realm.RecommendSummaryCache realmGet$recommendSummary();
    public void realmSet$recommendSummary(com.ct.rantu.business.commdata.realm.RecommendSummaryCache value);
    public com.ct.rantu.business.commdata.realm.GameCateCache realmGet$gameCate();
    public void realmSet$gameCate(com.ct.rantu.business.commdata.realm.GameCateCache value);
}
