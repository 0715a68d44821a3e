/*
 * Declares paired realmGet$ and realmSet$ accessors for seven fields of a game entry: a String
 * key, two ints, two longs, a boolean flag and one linked detail object.
 */
package io.realm;

public interface MyGameRmRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public int realmGet$gameId();
    public void realmSet$gameId(int value);
    public int realmGet$collectStatus();
    public void realmSet$collectStatus(int value);
    public long realmGet$modifyTime();
    public void realmSet$modifyTime(long value);
    public boolean realmGet$syncToServer();
    public void realmSet$syncToServer(boolean value);
    public long realmGet$ucId();
    public void realmSet$ucId(long value);
    /**
     * gameInfo links to a MyGameDetailRm object, whose own accessors are declared in
     * MyGameDetailRmRealmProxyInterface.
     */
    public com.ct.rantu.business.mygame.model.realm.MyGameDetailRm realmGet$gameInfo();
    public void realmSet$gameInfo(com.ct.rantu.business.mygame.model.realm.MyGameDetailRm value);
}
