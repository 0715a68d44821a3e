/*
 * Pluggable encryption and decryption of strings and bytes, each call taking a key and the data.
 */
package cn.brivovia.maso.security;

public interface ISecurityWSCoder {
	public String staticEncryptStringEx(String key, String data);
	public String staticDecryptStringEx(String key, String data);
	public byte[] staticEncryptBytesEx(String key, byte[] data);
	public byte[] staticDecryptBytesEx(String key, byte[] data);
}
