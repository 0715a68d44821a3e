/*
 * Plain record that fastjson fills from one element of the weex_page array, mapping the JSON keys
 * page, weex and html.
 */
package com.ct.rantu.platformadapter.weex.config;

import com.alibaba.fastjson.annotation.JSONField;

public class WeexPageEntry {
    @JSONField(name = "page")
    public String pageName;

    @JSONField(name = "weex")
    public String weexName;

    @JSONField(name = "html")
    public String html;
}
