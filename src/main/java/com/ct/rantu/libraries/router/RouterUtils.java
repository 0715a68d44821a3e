/*
 * Helpers for PageRouter: checking a url's scheme against the allowed list, spotting share links,
 * and copying query values into a Bundle using the types from a page config.
 */
package com.ct.rantu.libraries.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.net.URLDecoder;
import java.util.Map;

public final class RouterUtils {

    /**
     * Returns the same bundle it was given. Only keys named in both maps are copied, and nothing
     * is added when either map is null or empty. Example: query {id=42, name=a%20b} with types
     * {id=i} adds only the int 42 under id.
     */
    static Bundle fillBundle(Bundle bundle, Map<String, String> paramMap, Map<String, String> typeMap) {
        if (paramMap != null && paramMap.size() > 0 && typeMap != null && typeMap.size() > 0) {
            for (String key : paramMap.keySet()) {
                if (typeMap.containsKey(key)) {
                    String strValue = paramMap.get(key);
                    String strType = typeMap.get(key);
                    try {
                        // Type codes s, b, i, l, f and d map to the matching Bundle put methods,
                        // and any other code is skipped. A null type would throw
                        // NullPointerException, which the catch does not cover.
                        switch (strType) {
                            case "s":
                                // String values are url-decoded here, because the query map keeps
                                // them raw.
                                bundle.putString(key, URLDecoder.decode(strValue));
                                break;
                            case "b":
                                // Boolean.valueOf gives true only for "true" in any case and never
                                // throws, so a bad value becomes false.
                                bundle.putBoolean(key, Boolean.valueOf(strValue).booleanValue());
                                break;
                            case "i":
                                // A malformed number throws NumberFormatException, which is an
                                // IllegalArgumentException, so that key is left out and the loop
                                // goes on.
                                bundle.putInt(key, Integer.valueOf(strValue).intValue());
                                break;
                            case "l":
                                bundle.putLong(key, Long.valueOf(strValue).longValue());
                                break;
                            case "f":
                                bundle.putFloat(key, Float.valueOf(strValue).floatValue());
                                break;
                            case "d":
                                bundle.putDouble(key, Double.valueOf(strValue).doubleValue());
                                break;
                        }
                    } catch (IllegalArgumentException e) {
                        StatLog.logTag();
                    }
                }
            }
        }
        return bundle;
    }

    public static boolean isSupportedScheme(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            String scheme = Uri.parse(url).getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                int length = SchemeConfig.supportedSchemes.length;
                int i = 0;
                while (true) {
                    if (i < length) {
                        if (!scheme.equalsIgnoreCase(SchemeConfig.supportedSchemes[i])) {
                            i++;
                        } else {
                            result = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return result;
            }
            return result;
        }
        return result;
    }

    public static boolean isShareLink(String url) {
        boolean result = false;
        if (isSupportedScheme(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getAuthority();
            String flag = uri.getLastPathSegment();
            if ("m.host.example".equalsIgnoreCase(host) && "share".equalsIgnoreCase(flag)) {
                result = true;
            }
        }
        return result;
    }
}
