/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.page;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/** What a page is created with: its name, the options handed to the render, and reuse. */
public class PageConfig {
    public String name;
    public final Map<String, Object> params = new HashMap<>();
    public boolean reuse;
    public WXRenderStrategy renderStrategy = WXRenderStrategy.APPEND_ASYNC;
}
