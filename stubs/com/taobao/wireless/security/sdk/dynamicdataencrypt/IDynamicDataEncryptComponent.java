/* Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): encryption under this
 * install's own key. */
package com.taobao.wireless.security.sdk.dynamicdataencrypt;

public interface IDynamicDataEncryptComponent {
    String dynamicEncrypt(String data);

    String dynamicDecrypt(String data);
}
