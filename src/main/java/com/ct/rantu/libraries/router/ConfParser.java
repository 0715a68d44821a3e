/*
 * Parses a comma-separated list of name:type pairs into params, which RouterUtils.fillBundle uses
 * to give url query values their types.
 */
package com.ct.rantu.libraries.router;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class ConfParser {
    /**
     * Stays null when the config is null or empty.
     */
    Map<String, String> params;

    public ConfParser(String config) {
        parse(config);
    }

    // parses "key:type,key:type"
    private void parse(String string) {
        if (!TextUtils.isEmpty(string)) {
            String trimmed = string.trim();
            if (params == null) {
                params = new HashMap<>();
            }
            String[] entries = trimmed.split(",");
            for (String entry : entries) {
                // Entries without a colon are skipped and anything after a second colon is
                // dropped: "id:i,bad,x:s:y" gives {id=i, x=s}.
                String[] pair = entry.split(":");
                if (pair.length > 1) {
                    params.put(pair[0], pair[1]);
                }
            }
        }
    }
}
