/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.dom;

import java.util.Map;

/** A node of a page's tree: its ref, style, attributes and events. */
public class WXDomObject implements ImmutableDomObject {
    private String ref;
    private final WXStyle styles = new WXStyle();
    private final WXAttr attrs = new WXAttr();
    private final WXEvent events = new WXEvent();
    private DomContext domContext;
    private int viewPortWidth = 750;

    public void setRef(String ref) {
        this.ref = ref;
    }

    @Override
    public String getRef() {
        return ref;
    }

    @Override
    public WXStyle getStyles() {
        return styles;
    }

    @Override
    public WXAttr getAttrs() {
        return attrs;
    }

    @Override
    public WXEvent getEvents() {
        return events;
    }

    protected Map<String, String> getDefaultStyle() {
        return null;
    }

    public DomContext getDomContext() {
        return domContext;
    }

    public int getViewPortWidth() {
        return viewPortWidth;
    }
}
