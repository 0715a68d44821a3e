/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.common;

import java.util.HashMap;
import java.util.Map;

/** What one render measured, handed to the user track adapter. */
public class WXPerformance {
    public String pageName;
    public String errCode;
    private String errMsg;
    private final Map<String, String> dimensions = new HashMap<>();
    private final Map<String, Double> measures = new HashMap<>();

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Map<String, String> getDimensionMap() {
        dimensions.put("pageName", String.valueOf(pageName));
        return dimensions;
    }

    public Map<String, Double> getMeasureMap() {
        return measures;
    }
}
