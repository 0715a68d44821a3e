/*
 * Gives the node default styles: absolute position at top 0, with its width and height equal to
 * the screen size converted to web pixels for the instance's viewport width.
 */
package com.zendavo.aligameweex.extend.adapter.component.style;

import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.utils.WXViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认样式：绝对定位，置顶，宽高铺满屏幕
 */
public class DefaultStyleDomObject extends WXDomObject {
    @Override
    protected Map<String, String> getDefaultStyle() {
        Map<String, String> style = new HashMap<String, String>();
        style.put("position", "absolute");
        style.put("width", String.valueOf(WXViewUtils.getWebPxByWidth(
                WXViewUtils.getScreenWidth(getDomContext().getUIContext()), getViewPortWidth())));
        // The screen height is also scaled with the width-based conversion, so both sizes share
        // one ratio.
        style.put("height", String.valueOf(WXViewUtils.getWebPxByWidth(
                WXViewUtils.getScreenHeight(getDomContext().getUIContext()), getViewPortWidth())));
        style.put("top", "0");

        return style;
    }
}
