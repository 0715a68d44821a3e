/*
 * Declares a realmGet$/realmSet$ pair for each field of an equipment record: long id, string name,
 * int type, string description, int style type and string style image URL.
 */
package io.realm;

public interface RmEquipmentRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$styleType();
    public void realmSet$styleType(int value);
    public String realmGet$styleImageUrl();
    public void realmSet$styleImageUrl(String value);
}
