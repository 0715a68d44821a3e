/*
 * Holds two stores for DNS data. Static helpers read and write strings and string sets in the
 * app's default SharedPreferences, reached through MagaManager.INSTANCE.mContext. A lazily created
 * shared instance wraps an in-memory MemoryCache, where DnsHelper keeps the domain list and
 * per-host IP lists under keys such as MASO_DNS_DOMAINS. The preference helpers need mContext to
 * be set before their first use.
 */
package cn.brivovia.maso.network.net.host;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.brivovia.maso.base.MagaManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DnsCache {

    private static volatile DnsCache instance = null;

    /**
     * Double-checked locking. The volatile field makes other threads see a fully built instance.
     */
    public static DnsCache getInstance() {
        if (instance == null) {
            synchronized (DnsCache.class) {
                if (instance == null) {
                    instance = new DnsCache();
                }
            }
        }
        return instance;
    }

    public static void saveString(String key, String lang) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MagaManager.INSTANCE.mContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, lang);
        // apply makes the value visible in memory at once but writes it to disk asynchronously.
        editor.apply();
    }

    /**
     * Returns a fresh list copied from the stored set. If the key is missing or its set is empty,
     * the list is copied from defaultValue instead, so defaultValue must then be non-null. Order
     * follows the set's iteration, not the order in which the values were saved.
     */
    public static ArrayList<String> getStringList(String key, ArrayList<String> defaultValue){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MagaManager.INSTANCE.mContext);
        ArrayList<String> list = new ArrayList<String>();
        Set<String> set = sharedPreferences.getStringSet(key, new HashSet<String>());
        if(set.size() > 0){
            for (String temp: set){
                list.add(temp);
            }
        } else {
            for (String temp :
                    defaultValue) {
                list.add(temp);
            }
        }
        return list;
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MagaManager.INSTANCE.mContext);
        return sp.getString(key, defaultValue);
    }

    public static void saveStringList(String key, ArrayList<String> values) {
        // Going through a HashSet drops duplicates and order: saving [a, b, a] reads back as two
        // entries in unspecified order.
        Set<String> stringSet = new HashSet<String>();

        for (String s : values) {
            stringSet.add(s);
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MagaManager.INSTANCE.mContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, stringSet);
        editor.apply();
    }

    private MemoryCache memory = new MemoryCache();
    public DnsCache() {
    }

    public final void putMemory(String key, String value) {
        memory.put(key, value);
    }

    public final ArrayList<String> getMemoryList(String key) {
        // Unchecked cast: a value that is not a list, stored under this key, throws
        // ClassCastException here. A missing key gives null.
        ArrayList value = (ArrayList<String>)memory.get(key);
        return value == null ? null : (ArrayList<String>)value;
    }

    public final String getMemoryString(String key) {
        String value = (String)memory.get(key);
        return value == null ? null : (String)value;
    }

    /**
     * A null value removes the key, as MemoryCache.put does.
     */
    public final void putMemoryList(String key, ArrayList<String> value) {
        memory.put(key, value);
    }
}
