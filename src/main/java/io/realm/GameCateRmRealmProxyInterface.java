/*
 * Getter and setter pairs for an int cateId and a String cateName.
 */
package io.realm;

public interface GameCateRmRealmProxyInterface {
    public int realmGet$cateId();
    public void realmSet$cateId(int value);
    public String realmGet$cateName();
    public void realmSet$cateName(String value);
}
