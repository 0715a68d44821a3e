/*
 * Entry point for reading dynamic config values by key. The constructor wires one ConfigNotifier,
 * ConfigStore and ConfigLoader together so they share one cache and one listener set. getString
 * looks in the in-memory cache first; on a miss it decrypts the Base64 value from preferences and
 * caches the result, and the typed getters parse that string. getInstance returns the static
 * instance field and throws until something assigns it.
 */
package com.ct.rantu.libraries.dynamicconfig;

import android.content.Context;

import com.vellatia.commonlibrary.crypto.AesCipher;

/**
 * 动态配置
 */
public final class DynamicConfigCenter {

    public interface INotify {
        /**
         * @param value 使用者可以根据需要转为 Int 或者 JsonObject 或者 xml 等
         */
        public void onNotify(String key, String value);
    }

    public ConfigLoader loader;
    private ConfigStore store;
    private ConfigNotifier notifier; // 监听

    public DynamicConfigCenter(Context context, DynamicConfigNet net) {
        notifier = new ConfigNotifier();
        store = new ConfigStore(context, notifier);
        loader = new ConfigLoader(context, store, net);
    }

    public final String getString(String key) {
        final ConfigStore store = this.store;
        String val = store.cache.get(key);
        // A cached null cannot be told apart from an absent key, so keys with no stored value
        // re-read preferences on every call.
        if (val == null) {
            String encrypted = store.preferences.getString(key, null);
            if (encrypted != null) {
                byte[] bytes = AesCipher.decryptBase64(encrypted, AesCipher.KEY);
                if (bytes != null) {
                    val = new String(bytes);
                }
            }
            // Caches whatever was found, including null when nothing is stored or decryption
            // fails.
            store.cache.put(key, val);
        }
        return val;
    }

    public final boolean getBoolean(String key) {
        final String value = getString(key);
        // Boolean.valueOf gives true only for "true", ignoring case; null or any other text gives
        // false.
        return Boolean.valueOf(value);
    }

    /**
     * 当获取的值为空或非整数格式时，返回 0
     */
    public final int getInt(String key) {
        final String value = getString(key);
        try {
            // Overflowing text also fails to parse; for example, "3000000000" yields 0.
            return Integer.valueOf(value);
        } catch (NumberFormatException ignore) {
            return 0;
        }
    }

    /**
     * 当获取的值为空或非整数格式时，返回 0
     */
    public final long getLong(String key) {
        final String value = getString(key);
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException ignore) {
            return 0L;
        }
    }

    /**
     * Must be assigned before getInstance is called; volatile makes a write on one thread visible
     * to readers on other threads.
     */
    public static volatile DynamicConfigCenter instance;

    public static DynamicConfigCenter getInstance() {
        if (instance == null) {
            throw new RuntimeException("please call init() before getInstance()");
        }
        return instance;
    }
}
