/* Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): encryption under a key
 * named by an alias. */
package com.taobao.wireless.security.sdk.staticdataencrypt;

public interface IStaticDataEncryptComponent {
    String staticSafeEncrypt(int mode, String alias, String data);

    String staticSafeDecrypt(int mode, String alias, String data);

    byte[] staticBinarySafeEncryptNoB64(int mode, String alias, byte[] data);

    byte[] staticBinarySafeDecryptNoB64(int mode, String alias, byte[] data);
}
