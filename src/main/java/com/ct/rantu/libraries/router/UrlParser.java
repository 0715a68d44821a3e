/*
 * Splits the query part of a url into a map of raw, undecoded parameter values.
 */
package com.ct.rantu.libraries.router;

import java.util.HashMap;

public final class UrlParser {

    public static HashMap<String, String> parseQuery(String url) {
        String queryString = null;
        HashMap<String, String> query = new HashMap<>();
        // A null url throws NullPointerException here.
        String urlString = url.trim();
        // Splits at the first '?' only, and a '#' fragment stays inside the last value.
        String[] parts = urlString.split("[?]", 2);
        if (urlString.length() > 1 && parts.length > 1 && parts[1] != null) {
            queryString = parts[1];
        }
        if (queryString != null) {
            String[] pairs = queryString.split("[&]");
            for (String pair : pairs) {
                // Example: "a=1&b&=c" gives {a=1, b="", ""=c}; empty pairs are skipped, and a
                // repeated key keeps its last value.
                String[] keyValue = pair.split("[=]", 2);
                if (keyValue.length > 1) {
                    query.put(keyValue[0], keyValue[1]);
                } else if (!"".equals(keyValue[0])) {
                    query.put(keyValue[0], "");
                }
            }
        }
        return query;
    }
}
