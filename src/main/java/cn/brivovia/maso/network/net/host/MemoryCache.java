/*
 * Concurrent string-keyed object map in which storing null deletes the key.
 */
package cn.brivovia.maso.network.net.host;

import java.util.concurrent.ConcurrentHashMap;

public final class MemoryCache {
    private ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    public Object get(String key) {
        return map.get(key);
    }

    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null keys, and the exception is swallowed, so put with a null
        // key does nothing.
        try {
            if (value == null) {
                map.remove(key);
            } else {
                map.put(key, value);
            }
        } catch (Exception e) {
        }
    }
}
