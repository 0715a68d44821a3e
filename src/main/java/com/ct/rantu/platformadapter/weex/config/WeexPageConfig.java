/*
 * Loads the "weex_page" entry of the dynamic config once, as a JSON array of WeexPageEntry
 * records, when PageConfigHolder first creates the single instance. It then answers lookups of the
 * html value for a weex name. A missing or unparsable config leaves the empty list in place, so
 * every lookup then returns "".
 */
package com.ct.rantu.platformadapter.weex.config;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

import java.util.ArrayList;
import java.util.List;

public final class WeexPageConfig {
    public volatile List<WeexPageEntry> pages = new ArrayList<WeexPageEntry>();

    private WeexPageConfig() {
        String confStr = DynamicConfigCenter.getInstance().getString("weex_page");
        try {
            List<WeexPageEntry> parsed = JSON.parseArray(confStr, WeexPageEntry.class);
            if (parsed != null) {
                pages = parsed;
            }
        } catch (Exception e) {
        }
    }

    public final String getHtml(@NonNull String name){
        String html = "";

        // Linear scan where the first entry whose weexName equals name wins; an entry with a null
        // weexName never matches because name is the receiver of equals.
        for(WeexPageEntry entry : pages){
            if(name.equals(entry.weexName)){
                html = entry.html;
                break;
            }
        }
        return html;
    }

    public static final class PageConfigHolder {
        private static WeexPageConfig instance = new WeexPageConfig();

        public static WeexPageConfig getInstance() {
            return instance;
        }
    }
}
