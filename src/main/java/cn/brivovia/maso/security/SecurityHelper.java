/*
 * Encrypts bytes through the statically installed coder, and returns null while no coder has been
 * set.
 */
package cn.brivovia.maso.security;

public final class SecurityHelper {

	public static ISecurityWSCoder coder = null;
	
	public static byte[] encryptBytes(byte[] data, String key){
		byte[] retVal = null;
		if(coder != null){
			retVal =  coder.staticEncryptBytesEx(key, data);
		}
		return retVal;
	}
}
