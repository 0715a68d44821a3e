/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.bridge;

import com.taobao.weex.utils.WXLogUtils;

import java.util.List;
import java.util.Map;

/** The bridge to the page's JS; with no JS engine here, events sent to a page are logged. */
public class WXBridgeManager {
    private static final WXBridgeManager instance = new WXBridgeManager();

    public static WXBridgeManager getInstance() {
        return instance;
    }

    public void fireEvent(String instanceId, String ref, String type, Map<String, Object> data, Map<String, Object> domChanges) {
        WXLogUtils.d("fireEvent " + type + " to " + instanceId + "/" + ref);
    }
}
