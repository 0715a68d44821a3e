/*
 * Accessor pairs for a String primaryKey, a long insertTime and a byte-array data field.
 */
package io.realm;

public interface AcLogRmRealmProxyInterface {
    public String realmGet$primaryKey();
    public void realmSet$primaryKey(String value);
    public long realmGet$insertTime();
    public void realmSet$insertTime(long value);
    public byte[] realmGet$data();
    public void realmSet$data(byte[] value);
}
