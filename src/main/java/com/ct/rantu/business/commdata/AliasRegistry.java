/*
 * Holds a string-to-string alias table loaded from the alias.json asset and answers lookups in
 * both directions. Until init runs the map is empty. If loading fails the map becomes null, and
 * both lookups then return null.
 */
package com.ct.rantu.business.commdata;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.brivovia.genericframework.tools.StreamUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class AliasRegistry {

    private static HashMap<String, String> aliasMap = new HashMap<>();

    /**
     * 从assets中的alias.json加载别名表。
     */
    public static void init(Context context) {
        aliasMap = loadAliases(context);
    }

    private static HashMap<String, String> loadAliases(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("alias.json");
            // The size from available() is taken as the file length, and one read fills the
            // buffer. Any exception in open, read or parse makes the method return null.
            byte[] fileBytes = new byte[inputStream.available()];
            inputStream.read(fileBytes);
            return com.alibaba.fastjson.JSON.parseObject(new String(fileBytes), new AliasMapTypeToken());
        } catch (Throwable t) {
            return null;
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }

    public static String getAlias(@Nullable String key) {
        if (aliasMap != null && key != null) {
            return aliasMap.get(key);
        }
        return null;
    }

    public static String getKeyByValue(String value) {
        String key = null;
        if (value != null && aliasMap != null) {
            // Every entry is scanned without stopping early. When several keys share the value,
            // the key from the last match in HashMap iteration order is returned.
            for (Map.Entry<String, String> item : aliasMap.entrySet()) {
                if (value.equals(item.getValue())) {
                    key = item.getKey();
                }
            }
        }
        return key;
    }
}
