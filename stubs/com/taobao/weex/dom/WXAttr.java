/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.dom;

import com.taobao.weex.common.WXImageSharpen;

import java.util.HashMap;

public class WXAttr extends HashMap<String, Object> {
    public WXImageSharpen getImageSharpen() {
        return "sharpen".equals(get("sharpen")) ? WXImageSharpen.SHARPEN : WXImageSharpen.UNSHARPEN;
    }

    public WXImageQuality getImageQuality() {
        Object quality = get("quality");
        if (quality != null) {
            for (WXImageQuality value : WXImageQuality.values()) {
                if (value.name().equalsIgnoreCase(quality.toString())) {
                    return value;
                }
            }
        }
        return WXImageQuality.AUTO;
    }
}
