/* Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): an encrypted key/value store. */
package com.taobao.wireless.security.sdk.dynamicdatastore;

public interface IDynamicDataStoreComponent {
    int putString(String key, String value);

    String getString(String key);
}
