package com.zendavo.aligameweex.debug;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;

/**
 * Debug support of one weex page. debugDelegate is the debug tool the presenter forwards its
 * lifecycle to; this build holds none, so it stays null and the content view is not wrapped.
 */
public final class DebugHelper {
    public Object debugDelegate;
    final Context context;

    public DebugHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the view that wraps contentView for debugging, or null to show contentView as it is.
     */
    public final View wrapContentView(WXSDKInstance instance, View contentView) {
        return null;
    }
}
